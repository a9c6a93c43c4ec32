package com.dorronor.houseStaff.model;

import java.io.Serializable;

/**
 * Payload of the position upload; the caller reads nothing from it.
 */
public class AddressModel implements Serializable {
}
