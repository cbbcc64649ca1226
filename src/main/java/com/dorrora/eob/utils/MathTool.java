/*
 * Adds, subtracts and multiplies doubles through BigDecimals built from Double.toString, so 0.1 +
 * 0.2 gives 0.3 instead of 0.30000000000000004, before the exact result is rounded back to a
 * double.
 */
package com.dorrora.eob.utils;

import java.math.BigDecimal;

/**
 * 精确的加减乘(BigDecimal)
 */
public class MathTool {

    public static double addDouble(double v1, double v2) {
        return new BigDecimal(Double.toString(v1)).add(new BigDecimal(Double.toString(v2))).doubleValue();
    }

    public static double subDouble(double v1, double v2) {
        return new BigDecimal(Double.toString(v1)).subtract(new BigDecimal(Double.toString(v2))).doubleValue();
    }

    public static double mul(double v1, double v2) {
        return new BigDecimal(Double.toString(v1)).multiply(new BigDecimal(Double.toString(v2))).doubleValue();
    }
}
