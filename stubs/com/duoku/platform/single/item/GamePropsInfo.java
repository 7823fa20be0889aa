// Stand-in for the DK pay and account SDK.
package com.duoku.platform.single.item;

public class GamePropsInfo {
	private String price;

	public GamePropsInfo(String propsId, String price, String title, boolean flag) {
		this.price = price;
	}

	public String getPrice() {
		return price;
	}
}
