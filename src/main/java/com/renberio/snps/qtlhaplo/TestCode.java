/*
 * Prints by reflection the public member classes, declared member classes and interfaces of
 * QtlhaploCommand, then the same three groups for its superclass.
 */
package com.renberio.snps.qtlhaplo;

import com.renberio.snps.presentation.model.QtlhaploCommand;

public class TestCode {

	static Class cachedClass;

	public static void main(String[] args) {
		Class clazz = QtlhaploCommand.class;
		Class[] cs = clazz.getClasses();
		print(cs);
		cs = clazz.getDeclaredClasses();
		print(cs);
		cs = clazz.getInterfaces();
		print(cs);

		clazz = clazz.getSuperclass();
		cs = clazz.getClasses();
		print(cs);
		cs = clazz.getDeclaredClasses();
		print(cs);
		cs = clazz.getInterfaces();
		print(cs);
	}

	/**
	 * Prints "invoke" before each group so an empty group still shows as a marker.
	 */
	private static void print(Class[] cs) {
		System.out.println("invoke");
		for (Class c : cs) {
			System.out.println(c.getName());
		}
	}

}
