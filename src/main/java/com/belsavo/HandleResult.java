/*
 * Mutable holder for one Object payload; both WX entry activities post errCode in it through
 * RxBus.
 */
package com.belsavo;

public class HandleResult {
    private Object mData;

    public Object getData() {
        return mData;
    }

    public void setData(Object mData) {
        this.mData = mData;
    }
    public HandleResult(Object object){
        this.mData = object;
    }
    public HandleResult(){}
}
