/*
 * Common response envelope: a message, a result status that BaseFragment.check compares with
 * "success", and a typed data payload.
 */
package com.syrilix.mba.base;

import java.io.Serializable;

public abstract class BaseInfo<T> implements Serializable {
    public String msg;
    public String result;
    public T data;
}
