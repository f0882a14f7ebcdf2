/* Stand-in for the platform SDK's order, which no registry serves: holds what the pay log shows. */
package com.baidu.platformsdk;

public class PayOrderInfo {
    private String serial, productName, extInfo;
    private long cents;
    private int ratio;

    public void setCooperatorOrderSerial(String serial) { this.serial = serial; }
    public void setProductName(String productName) { this.productName = productName; }
    public void setTotalPriceCent(long cents) { this.cents = cents; }
    public void setRatio(int ratio) { this.ratio = ratio; }
    public void setExtInfo(String extInfo) { this.extInfo = extInfo; }

    @Override
    public String toString() {
        return "order=" + serial + " product=" + productName + " cents=" + cents + " ratio=" + ratio + " ext=" + extInfo;
    }
}
