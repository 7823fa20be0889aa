// Stand-in for the DK pay and account SDK.
package com.duoku.platform.single.item;

public class DKOrderInfoData {
	private String orderId;
	private String price;

	public DKOrderInfoData(String orderId, String price) {
		this.orderId = orderId;
		this.price = price;
	}

	public String getDkOrderId() {
		return orderId;
	}

	public String getDkOrderPrice() {
		return price;
	}
}
