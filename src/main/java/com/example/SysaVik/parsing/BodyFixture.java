/*
 * Stores one fixture's polygons as a list, which stays null until setPolygonList assigns one.
 */
package com.example.SysaVik.parsing;

import java.util.ArrayList;

public class BodyFixture {
    private ArrayList<BodyPolygon> polygonList;

    public ArrayList<BodyPolygon> getPolygonList() {
        return polygonList;
    }

    public void setPolygonList(ArrayList<BodyPolygon> polygonList) {
        this.polygonList = polygonList;
    }
}
