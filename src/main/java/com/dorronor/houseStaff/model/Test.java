package com.dorronor.houseStaff.model;

import java.util.List;

/**
 * Holds a "data" list; TestActivity only reads its size.
 */
public class Test {

    private List<Object> data;

    /**
     * The list itself is returned, not a copy; it is null until something sets it.
     */
    public List<Object> getData() {
        return data;
    }
}
