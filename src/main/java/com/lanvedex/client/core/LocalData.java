/*
 * Base for Serializable objects that persist themselves through FileManager with the application
 * singleton as context, so saving works only after QuickApplication.onCreate; update() makes the
 * same call as save().
 */
package com.lanvedex.client.core;

import com.lanvedex.client.core.utils.FileManager;

import java.io.Serializable;

/**
 * 本地保存和更新某些布局的数据类
 * 
 */
public abstract class LocalData implements Serializable {

	private static final long serialVersionUID = -820162908040522850L;

	public void save() {
		FileManager.saveData(QuickApplication.getInstance(), this);
	}

	public void save(String name) {
		FileManager.saveData(QuickApplication.getInstance(), this, name);
	}

	public void update(){
		FileManager.saveData(QuickApplication.getInstance(), this);
	}
	
}
