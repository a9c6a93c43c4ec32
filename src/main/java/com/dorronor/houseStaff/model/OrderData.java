/*
 * Serializable wrapper around a list of order models; the getter and setter hand the same list
 * reference in and out, without copying it.
 */
package com.dorronor.houseStaff.model;

import java.io.Serializable;
import java.util.ArrayList;

public class OrderData implements Serializable{

    private ArrayList<OrderModel> items;

    public ArrayList<OrderModel> getItems() {
        return items;
    }

    public void setItems(ArrayList<OrderModel> items) {
        this.items = items;
    }
}
