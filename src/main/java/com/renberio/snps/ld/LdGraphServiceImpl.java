/*
 * Draws an LD graph into a new RGB image from a text report: first a color legend, then a single
 * pass over the report. During that pass it reads the subject/loci header and per-locus table to
 * choose rejected loci and the cell width, and draws one colored diamond per locus pair. After
 * input ends it draws the marker axis, labels and dashed leader lines. drawLd keeps the shared
 * state (rejectLociSet, awidth, numofloci) and passes it down, so the header and locus table must
 * precede the pair section; otherwise width 10 and no rejections apply.
 */
package com.renberio.snps.ld;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.io.IOUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class LdGraphServiceImpl implements LdGraphService {
	private static final Log log = LogFactory.getLog(LdGraphServiceImpl.class);

	/**
	 * Twenty legend and cell colors, parallel to ALLELE_VALUE; index l is used when the value
	 * exceeds ALLELE_VALUE[l] but no higher threshold.
	 */
	private static final Color[] ALLELE_COLOR = { new Color(0, 0, 205),
			new Color(0, 0, 205), new Color(0, 0, 205), new Color(0, 0, 205),
			new Color(0, 0, 255), new Color(0, 0, 255), new Color(143, 188, 143),
			new Color(143, 188, 143), new Color(50, 205, 50),
			new Color(50, 205, 50), new Color(154, 205, 50),
			new Color(154, 205, 50), new Color(255, 255, 0),
			new Color(255, 255, 0), new Color(255, 215, 0),
			new Color(255, 215, 0), new Color(255, 165, 0),
			new Color(255, 165, 0), new Color(255, 69, 0), new Color(255, 0, 0) };

	/**
	 * Ascending lower bounds in steps of 0.05; the first is -1, so every absolute value of 0 or
	 * more gets at least color 0.
	 */
	private static final float[] ALLELE_VALUE = { -1.000f, 0.050f, 0.100f,
			0.150f, 0.200f, 0.250f, 0.300f, 0.350f, 0.400f, 0.450f, 0.500f,
			0.550f, 0.600f, 0.650f, 0.700f, 0.750f, 0.800f, 0.850f, 0.900f,
			0.950f };

	/**
	 * Group 2 is the subject count and group 4 the loci count.
	 */
	private static final Pattern NUM_OF_LOCI_PATTEN = Pattern
			.compile("(Number of subjects = )(\\d+)(, number of loci = )(\\d+)( in genotype file)");
	private static final Pattern START_LOCI_PAIR = Pattern
			.compile("Loci pair linkage disequilibrium measure based on pair iteration");

	/**
	 * Group 2 is the locus number; group 14 is the sixth whitespace-separated field after it,
	 * compared with the reject threshold.
	 */
	private static final Pattern DATA_FREQUENCY = Pattern
			.compile("(\\s+)(\\d+)(\\s+)(\\S+)(\\s+)(\\S+)(\\s+)(\\S+)(\\s+)(\\S+)(\\s+)(\\S+)(\\s+)(\\S+)(\\s+)(\\S+)(\\s+)(\\S+)(\\s+)(\\S+)");
	private static final Pattern END_FREQUENCY = Pattern
			.compile("Polymorphism parameters for each locus");

	/**
	 * Labels drawn under swatches 0, 4, 8, 12 and 16, plus 1.0 at the legend's right edge; they
	 * line up with thresholds 0.2 apart.
	 */
	private final String[] alleleScale = new String[] { "0.0", "0.2", "0.4",
			"0.6", "0.8", "1.0" };

	private final int baseY = 10;

	private final int alleleWidth = 15;

	private final int alleleHeight = 10;

	private final int markLen = 5;

	/**
	 * The legend spans baseY to baseY+alleleHeight; the marker axis sits 40 below it (y = 60) and
	 * the diamonds start 40 lower (y = 100).
	 */
	private final int colorTableToMarkerMargin = 40;

	private final int markerToAlleleMargin = 40;

	private final int alleleMarkLen = 10;

	/**
	 * The image is sized from width and height when createLdGraph runs, so setters must be called
	 * before it.
	 */
	private int width = 500;
	private int height = 400;
	private int padding = 20;
	/**
	 * Upper bound on the cell width, so few loci do not produce oversized diamonds.
	 */
	private int maxAWidth = 80;

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public int getPadding() {
		return padding;
	}

	public void setPadding(int padding) {
		this.padding = padding;
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	/**
	 * LDのグラフを生成する。メイン処理。
	 */
	public BufferedImage createLdGraph(InputStream is,
			LdGraphService.SelIndex s, float rejectValue, List<String> lociIndex,List<Integer> distance) {
		BufferedImage bimg = new BufferedImage(width, height,
				BufferedImage.TYPE_INT_RGB);
		Graphics2D g = null;

		try {
			g = bimg.createGraphics();
			g.setColor(Color.WHITE);
			// The background is painted before any drawing because a new TYPE_INT_RGB image starts
			// black.
			g.fillRect(0, 0, width, height);

			drawColorTable(g);
			drawLd(is, g, s, rejectValue, lociIndex,distance);
		} finally {
			g.dispose();
		}
		return bimg;
	}

	/**
	 * LDのグラフのデータを描く。
	 */
	private void drawLd(InputStream is, Graphics2D g,
			LdGraphService.SelIndex s, float rejectValue, List<String> lociIndex,List<Integer> distance) {
		BufferedReader reader = null;
		Set<Integer> rejectLociSet = new HashSet<Integer>();

		int abaseX = padding;
		// With the defaults: 10 + 10 + 40 + 40 = 100, the y of the top diamond row.
		int abaseY = baseY + alleleHeight + colorTableToMarkerMargin + markerToAlleleMargin;
		log.debug("abaseX: " + abaseX + " abaseY: " + abaseY);

		// Used for any pair section that appears before the loci header.
		int awidth = 10;
		int numofloci = 0;

		try {
			reader = new BufferedReader(new InputStreamReader(is));
			String line;
			while ((line = reader.readLine()) != null) {

				Matcher m3 = START_LOCI_PAIR.matcher(line);
				// The pair section is drawn at once with the awidth and rejections known so far;
				// the returned line is discarded by continue.
				if (m3.find()) {
					line = drawAlleleData(g, s, rejectLociSet, reader, abaseX,
							abaseY, awidth);
					continue;
				}

				Matcher m4 = NUM_OF_LOCI_PATTEN.matcher(line);
				if (m4.find()) {
					log.debug("Number of subjects: " + m4.group(2));
					numofloci = Integer
							.parseInt(m4.group(4).trim());
					log.debug("Number of Loci: " + numofloci);
					
					// Builds labels "1".."n" in a new local list; a caller's empty list is left
					// unchanged.
					if (lociIndex==null||lociIndex.size() == 0) {
						log.debug("lociIndex == null");
						lociIndex = new ArrayList<String>();
						for (int i = 0; i < numofloci; i++) {
							lociIndex.add(Integer.toString(i + 1));
						}
					}
					// Trims the caller's list in place to at most numofloci-1 gaps, one between
					// each pair of adjacent loci.
					if(distance!=null){
						while(distance.size()>numofloci-1){
							distance.remove(distance.size()-1);
						}
					}

					// Consumes the per-locus table up to its end marker, so those lines never
					// reach the outer loop; without the marker it reads to end of input.
					while ((line = reader.readLine()) != null) {
						Matcher  em=END_FREQUENCY.matcher(line);
						if(em.find()){
							break;
						}
						Matcher md = DATA_FREQUENCY.matcher(line);
						if (md.find()) {
							// A locus whose field is below rejectValue is dropped from both the
							// axis and the diamonds.
							if (Float.parseFloat(md.group(14)) < rejectValue) {
								rejectLociSet
										.add(Integer.parseInt(md.group(2)));
							}
						}
					}

					numofloci = numofloci - rejectLociSet.size();
					log
							.debug("Number of Loci afterRejected: "
									+ numofloci);

					// Horizontal fit: n loci span the inner width over n-1 gaps; vertical fit: the
					// triangle below y = abaseY is about n half-cells deep. With defaults and 11
					// kept loci: awx = 460/10 = 46, awy = 280*2/11 = 50, so awidth = 46. At least
					// two loci must remain, or awx divides by zero.
					int awx = (width - 2 * padding) / (numofloci - 1);
					int awy = (height - padding - abaseY) * 2 / numofloci;
					log.debug("awx:awy = " + awx + ":" + awy);
					if (awx > awy) {
						awidth = awy;
					} else {
						awidth = awx;
					}
					if (awidth > maxAWidth) {
						awidth = maxAWidth;
					} //偶数にする
					// An even width keeps width/2 exact, so diamond corners and leader endpoints
					// land on the same pixels.
					if (awidth % 2 == 1) {
						awidth = awidth - 1;
					}
					log.debug("awidth: " + awidth);
				}

			}

			// Drawn after the whole input is read, so it uses the final awidth and reject set.
			drawMarker(awidth, numofloci, rejectLociSet, lociIndex,distance, g);

		} catch (IOException e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		} finally {
			IOUtils.closeQuietly(reader);
		}
	}

	/**
	 * アレル情報のLDデータを描く。空行まで読む。
	 */
	private String drawAlleleData(Graphics2D g, LdGraphService.SelIndex s,
			Set<Integer> rejectLociSet, BufferedReader reader, int abaseX,
			int abaseY, int awidth) throws IOException {
		String line;
		// The first line after the section heading is the column header and is skipped.
		reader.readLine();//Table Header

		while ((line = reader.readLine()) != null) {
			// A blank or whitespace-only line ends the section.
			if (line.matches("\\s*")) {
				break;
			}

			AlleleData a = parseLineToAlleleData(line);
			drawAlleleData(a, new Point(abaseX, abaseY), awidth, s,
					rejectLociSet, g);
		}
		// Returns the blank line that ended the section, or null at end of input.
		return line;

	}

	private void drawMarker(int awidth, int numOfLoci,
			Set<Integer> rejectLociSet, List<String> lociIndex,
			List<Integer> distance, Graphics2D g) {
		BasicStroke strokebak = (BasicStroke) g.getStroke();
		// Triple-width stroke for marker ticks; dashstroke draws 3-pixel dashes with 3-pixel gaps
		// for leader lines.
		BasicStroke fatstroke = new BasicStroke(strokebak.getLineWidth() * 3);
		
		//点線
		float[] dash={3.0f,3.0f};
		BasicStroke dashstroke = new BasicStroke(strokebak.getLineWidth(),
				 strokebak.getEndCap(),
				strokebak.getLineJoin(),
				strokebak.getMiterLimit(),
				dash, 0.0f);
		
		int mbaseY = baseY + alleleHeight + colorTableToMarkerMargin;
		int mbaseX = padding;

		g.setColor(Color.BLACK);
		// The axis length matches the diamonds' top row: awidth per gap between kept loci.
		g.drawLine(mbaseX, mbaseY, mbaseX + awidth * (numOfLoci - 1), mbaseY);

		int j = 0;
		// i counts kept loci (position on the axis), while j is the 0-based original index; the
		// set holds 1-based numbers, hence j + 1.
		for (int i = 0; i < numOfLoci; i++) {
			while (rejectLociSet.contains(j + 1)) {
				j++;
			}
			g.setStroke(fatstroke);
			// Loci are evenly spaced without distances; otherwise they are placed by the
			// cumulative distance to original locus j.
			int x = getX(i,j,awidth,numOfLoci,distance);
			// Uses the label at the original index when present, otherwise the 1-based locus
			// number.
			if (lociIndex != null&&lociIndex.size()>j) {
				log.debug(lociIndex.get(j)+" j: "+j);
				g.drawString(lociIndex.get(j), mbaseX + x, mbaseY
						- markLen);
			} else {
				
				g.drawString(Integer.toString(j + 1), mbaseX + x, mbaseY
						- markLen);
			}
			

			g.drawLine(mbaseX + x, mbaseY, mbaseX + x, mbaseY + alleleMarkLen);
			g.setStroke(dashstroke);
			
			int halfWidth = awidth / 2;
			
			// The leader line runs from the tick's foot to (mbaseX + awidth*i, abaseY + awidth/2),
			// the side corner of the top-row diamonds where kept locus i sits.
			g.drawLine(mbaseX + x, mbaseY + alleleMarkLen, mbaseX + awidth
					* (i), halfWidth + baseY + alleleHeight
					+ colorTableToMarkerMargin + markerToAlleleMargin);
			j++;
		}

	}


	/**
	 * x is the kept-locus position and i is the original index. With distance [10,30], 3 loci and
	 * awidth 46, the axis is 92 wide: index 1 gives 10*92/40 = 23 and index 2 gives 92.
	 */
	private int getX(int x, int i, int awidth, int numOfLoci,
			List<Integer> distance) {
		if(distance==null){
			return x*awidth;
		}
		int width=awidth*((numOfLoci-1));
		int alldistance=0;
		int idistance=0;
		for(int j=0;j<distance.size();j++){
			if(j<i){
				idistance=idistance+distance.get(j);
			}
			alldistance=alldistance+distance.get(j);
		}
		log.debug("idistance: "+idistance+" all: "+alldistance+" width: "+width);
		// Multiplying before dividing keeps integer precision; distances summing to zero space the
		// loci evenly, as no distances do.
		return alldistance==0?x*awidth:idistance*width/alldistance;
	}

	

	private void drawAlleleData(AlleleData a, Point base, int width,
			LdGraphService.SelIndex s, Set<Integer> rejectLociSet,
			Graphics2D g) {
		// Maps original locus numbers to positions among kept loci, or -1 for a rejected one,
		// which skips the pair.
		int i = shiftLoci(a.i, rejectLociSet);

		int j = shiftLoci(a.j, rejectLociSet);
		if (i == -1 || j == -1) {
			// reject loci
			return;
		}
		// With width 46 (half 23) and base (20,100): pair (1,2) is at x = 20, y = 100; pair (2,3)
		// is at x = 66, y = 100, next along the top row; pair (1,3) is at x = 43, y = 123, between
		// and below them. The polygon is a diamond with its left corner at (x, y+23) and top
		// corner at (x+23, y).
		int x = base.x + width / 2 * (i - 1) + width / 2 * (j - 2);
		int y = base.y - width / 2 * (i - 1) + width / 2 * (j - 2);

		log.debug("x: " + x + " y: " + y);
		Polygon p = new Polygon();
		p.addPoint(x, y + width / 2);
		p.addPoint(x + width / 2, y);
		p.addPoint(x + width, y + width / 2);
		p.addPoint(x + width / 2, y + width);

		float value = 0;
		switch (s) {
		case SEL_DDASH:
			value = Math.abs(a.ddash);
			break;
		case SEL_R2:
			value = Math.abs(a.r2);
			break;
		case SEL_Q:
			value = Math.abs(a.q);
			break;
		default:

		}

		// Scans from the highest threshold down; for example, 0.42 first exceeds 0.400 at index 8.
		for (int l = ALLELE_COLOR.length - 1; l >= 0; l--) {
			if (value > ALLELE_VALUE[l]) {
				g.setColor(ALLELE_COLOR[l]);
				break;
			}
		}
		g.fillPolygon(p);

		g.setColor(Color.BLACK);
		g.drawPolygon(p);
	}

	/**
	 * Example with rejections {3,5}: pos 4 becomes 3, pos 6 becomes 4, pos 2 stays 2, and pos 3
	 * returns -1.
	 */
	private int shiftLoci(int pos, Set<Integer> rejectLociSet) {
		if (rejectLociSet.contains(pos)) {
			return -1;
		}

		List<Integer> list = new ArrayList<Integer>();
		for (Integer i : rejectLociSet) {
			list.add(i);
		}
		Collections.sort(list);

		for (int i = 0; i < list.size(); i++) {
			if (pos < list.get(i)) {
				return pos - i;
			}
		}
		return pos - list.size();
	}

	private AlleleData parseLineToAlleleData(String line) {
		log.debug("line: " + line);
		AlleleData a = new AlleleData();
		// Rows start with whitespace, so temp[0] is empty: temp[1] and temp[2] are the locus
		// numbers, temp[3] is skipped, and temp[4..6] are ddash, r2 and q.
		String[] temp = line.split("\\s+");

		a.i = Integer.parseInt(temp[1].trim());
		a.j = Integer.parseInt(temp[2].trim());

		a.ddash = Float.parseFloat(temp[4].trim());
		a.r2 = Float.parseFloat(temp[5].trim());
		a.q = Float.parseFloat(temp[6].trim());

		return a;
	}

	/**
	 * Draws 20 swatches of 15×11 pixels starting at x = padding, each with a tick and a label
	 * every fourth swatch, then a closing tick labelled 1.0 and a black outline around them all.
	 */
	private void drawColorTable(Graphics2D g) {
		int x1 = padding;
		int y1 = baseY + 1;
		int x2 = x1;
		int y2 = y1 + markLen;
		int width = alleleWidth;
		int height = alleleHeight + 1;

		for (int i = 0; i < ALLELE_COLOR.length; i++) {
			g.setColor(ALLELE_COLOR[i]);
			x1 = padding + alleleWidth * i;
			y1 = baseY + 1;
			width = alleleWidth;
			height = alleleHeight + 1;

			g.fillRect(x1, y1, width, height);

			// The label is shifted 7 pixels left so its text roughly centers on the tick.
			if (i % 4 == 0) {
				g.setColor(Color.black);
				x1 = padding + alleleWidth * i;
				y1 = baseY + alleleHeight + 2;
				x2 = x1;
				y2 = y1 + markLen;

				g.drawLine(x1, y1, x2, y2);

				// middle
				x1 = x1 - 7;
				y1 = y2 + 10;
				g.drawString(alleleScale[i / 4], x1, y1);
			}
		}

		g.setColor(Color.black);
		// The right edge of the last swatch is 20 × 15 = 300 pixels past padding.
		x1 = padding + alleleWidth * ALLELE_COLOR.length;
		y1 = baseY + alleleHeight + 2;
		x2 = x1;
		y2 = y1 + markLen;

		g.drawLine(x1, y1, x2, y2);

		// middle
		x1 = x1 - 7;
		y1 = y2 + 10;
		g.drawString(alleleScale[alleleScale.length - 1], x1, y1);

		g.setColor(Color.black);
		x1 = padding;
		y1 = baseY;
		width = ALLELE_COLOR.length * alleleWidth;
		height = alleleHeight + 2;

		g.drawRect(x1, y1, width, height);

	}

	/**
	 * One parsed pair row: 1-based locus numbers i and j, and the three measures that SelIndex
	 * chooses from.
	 */
	private class AlleleData {
		public int i;
		public int j;
		public float ddash;
		public float r2;
		public float q;

		public AlleleData() {
		}

		public AlleleData(int i, int j, float ddash, float r2, float q) {
			this.i = i;
			this.j = j;
			this.ddash = ddash;
			this.r2 = r2;
			this.q = q;
		}
	}
}
