/*
 * Pairs a name with a fixture list, where each fixture holds polygons. Both fields are null until
 * set, and the setters keep the caller's list without copying.
 */
package com.example.SysaVik.parsing;

import java.util.ArrayList;

public class BodyObject {
    private ArrayList<BodyFixture> fixtureList;
    private String name;

    public ArrayList<BodyFixture> getFixtureList() {
        return fixtureList;
    }

    public void setFixtureList(ArrayList<BodyFixture> fixtureList) {
        this.fixtureList = fixtureList;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
