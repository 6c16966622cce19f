package com.dalnorix.xiaohua1;

/*
 * 	笑话类型
 */
public class StoryType {
	/**
	 * One row of storytype; id matches Story.typeid.
	 */
	public int id;
	public String name;
}
