package com.ixsadex.android.datas.bean;

import java.io.Serializable;
import java.util.List;

/** A city's readers' photos, as PhotosParser reads them. */
public class Photos implements Serializable {

	public List<Photo> photos;

	/**
	 * Keeps the given list itself, not a copy.
	 */
	public Photos(List<Photo> photos) {
		this.photos = photos;
	}

}
