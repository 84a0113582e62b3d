/*
 * Plain holder for one pair result: two int indices i and j and three float values ddash, r2 and
 * q, all public and freely mutable.
 */
package com.renberio.snps.qtlhaplo;

public class AlleleData {
	/**
	 * i
	 */
	public int i;
	/**
	 * j
	 */
	public int j;
	/**
	 * d'
	 */
	public float ddash;
	/**
	 * r2
	 */
	public float r2;
	/**
	 * q
	 */
	public float q;

	/**
	 * default constructor
	 */
	public AlleleData(){
	}

	/**
	 * data constructor
	 */
	public AlleleData(int i, int j, float ddash, float r2, float q){
		this.i = i;
		this.j = j;
		
		this.ddash = ddash;
		this.r2 = r2;
		
		this.q = q;
	}
}
