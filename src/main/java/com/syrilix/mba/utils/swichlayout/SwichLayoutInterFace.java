/*
 * Declares two no-argument callbacks, one for entering a layout and one for exiting it.
 */
package com.syrilix.mba.utils.swichlayout;

public interface SwichLayoutInterFace {
    public void setEnterSwichLayout();

    public void setExitSwichLayout();
}
