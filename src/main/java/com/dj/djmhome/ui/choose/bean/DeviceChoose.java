package com.dj.djmhome.ui.choose.bean;

/**
 * A device in the choose list: its code, its image and its name.
 */
public class DeviceChoose {
	private String deviceCode;
	private int image;
	private String name;

	public DeviceChoose(String deviceCode, int image, String name) {
		this.deviceCode = deviceCode;
		this.image = image;
		this.name = name;
	}

	public String getDeviceCode() {
		return deviceCode;
	}

	public int getImage() {
		return image;
	}

	public String getName() {
		return name;
	}
}
