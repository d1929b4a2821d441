/*
 * Bundles a title, a serializable value and a Class reference into one serializable object.
 */
package com.syrilix.mba.domain;

import java.io.Serializable;

public class ParamInfo implements Serializable {
    public String title;
    public Serializable obj;
    public Class clazz;
}
