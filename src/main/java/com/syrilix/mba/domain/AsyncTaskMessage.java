/*
 * Carries the result of an asynchronous task: a status code in what, plus an optional payload,
 * order id and description.
 */
package com.syrilix.mba.domain;

import java.io.Serializable;

public class AsyncTaskMessage implements Serializable {
    public static final int NET_ERROR = 0;
    public static final int FAILED = 2;
    public static final int SUCCESS = 5;

    /**
     * Starts as NET_ERROR, so a message whose status is never assigned reads as a network error.
     */
    public int what = NET_ERROR;
    public Object obj;
    public String orderid;
    public String desc;
}
