/*
 * One story row; content is null when loaded by selectStoryByType.
 */
package com.dalnorix.xiaohua1;

/**
 * 笑话
 */
public class Story {

	public int id;
	public String name;
	public int typeid;
	public String content;
	
}
