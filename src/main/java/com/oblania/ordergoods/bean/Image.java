/*
 * Describes an image by path, name and time, with three further path strings; the three-argument
 * constructor fills only path, name and time.
 */
package com.oblania.ordergoods.bean;

public class Image {
	/**
	 * Equal when paths match ignoring case, e.g. "a.JPG" and "a.jpg"; a non-Image argument prints
	 * a stack trace and falls back to identity, and a null argument throws NullPointerException.
	 */
	@Override
	public boolean equals(Object o) {
		try {
			Image other = (Image) o;
			return this.path.equalsIgnoreCase(other.path);
		} catch (ClassCastException e) {
			e.printStackTrace();
		}
		return super.equals(o);
	}
	String pathFirst;
	String pathScend;
	String path_byte;
	public String path;
	public String name;
	public long time;
	
	public String getPath_byte() {
		return path_byte;
	}
	public void setPath_byte(String path_byte) {
		this.path_byte = path_byte;
	}
	public String getPathFirst() {
		return pathFirst;
	}
	public void setPathFirst(String pathFirst) {
		this.pathFirst = pathFirst;
	}
	public String getPathScend() {
		return pathScend;
	}
	public void setPathScend(String pathScend) {
		this.pathScend = pathScend;
	}
	public Image() {
		
	}
	
	public Image(String path, String name, long time) {
		this.path = path;
		this.name = name;
		this.time = time;
	}
}
