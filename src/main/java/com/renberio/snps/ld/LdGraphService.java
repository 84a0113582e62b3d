/*
 * Declares the service that renders an LD graph image from an analysis report. The caller chooses
 * the measure, a filter threshold, marker labels and marker spacing.
 */
package com.renberio.snps.ld;

import java.awt.image.BufferedImage;
import java.io.InputStream;
import java.util.List;

/**
 * LDグラフ作成サービス。
 */
public interface LdGraphService {
	/**
	 * Chooses which of the three parsed pair values (ddash, r2, q) colors each cell; its absolute
	 * value is used.
	 */
	static public enum SelIndex {
		SEL_DDASH, SEL_R2, SEL_Q;
	}

	/**
	 * 連鎖不平衡の解析結果からLDのグラフを描く。
	 * 
	 * @param is
	 *            解析結果
	 * @param selIndex
	 *            表示する指標
	 * @param rejectValiew
	 *            対立遺伝子頻度のフィルタ
	 * @param lociIndex
	 *            マーカーのラベル。nullまたは空の時は連番。
	 * @param distance
	 *            マーカー間の距離。nullの時は等間隔。
	 * @return グラフの画像
	 */
	public BufferedImage createLdGraph(InputStream is, SelIndex selIndex,
			float rejectValiew, List<String> lociIndex,List<Integer> distance);
}
