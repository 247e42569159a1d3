/*
 * Three fee categories, a type separate from the nested Fee.FeeType.
 */
package com.bravenix.pmkino3.models;

public enum FeeType {
    FEE_POSITIVE,
    FEE_NEGATIVE,
    FEE_NO
}
