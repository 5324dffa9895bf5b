/*
 * Holds one polygon's vertex list, which is null until setVertexList stores the caller's list
 * reference.
 */
package com.example.SysaVik.parsing;

import java.util.ArrayList;

public class BodyPolygon {
    private ArrayList<BodyVertex> vertexList;

    public ArrayList<BodyVertex> getVertexList() {
        return vertexList;
    }

    public void setVertexList(ArrayList<BodyVertex> vertexList) {
        this.vertexList = vertexList;
    }
}
