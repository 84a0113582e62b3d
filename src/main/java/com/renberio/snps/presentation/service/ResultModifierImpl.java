/*
 * Prepares results for display. Results from the qtlhaplo family are wrapped in
 * ModifiedQtlhaploResult, and all other results are returned unchanged. The wrapper reads the
 * finished text output line by line during construction. Before each line that contains one of the
 * known section headings it inserts an HTML anchor, and it records those headings in order so the
 * page can build a table of contents. It also picks a link path from the concrete result type, and
 * it hands date, id, result and completion state straight to the wrapped result.
 */
package com.renberio.snps.presentation.service;

import com.renberio.snps.presentation.model.AbstractQtlhaploResult;
import com.renberio.snps.presentation.model.EstimateQtlResult;
import com.renberio.snps.presentation.model.HtSnpResult;
import com.renberio.snps.presentation.model.PentranceResult;
import com.renberio.snps.presentation.model.QtlhaploResult;
import com.renberio.snps.presentation.model.Result;
import com.renberio.snps.qtlhaplo.QtlResult;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutionException;

import org.apache.commons.io.IOUtils;

public class ResultModifierImpl implements ResultModifier {

    /*
     * (非 Javadoc)
     * 
     * @see
     * com.renberio.snps.presentation.service.ResultModifier#modify(com.renberio.snps.presentation
     * .model.Result)
     */
    public Object modify(Result<?> result) {
        // A null result fails the instanceof test and is returned as null.
        if (result instanceof AbstractQtlhaploResult) {
            QtlhaploResult qr = (AbstractQtlhaploResult) result;
            // Constructing the wrapper reads the result output at once, so any failure in
            // getResult surfaces from modify.
            return new ModifiedQtlhaploResult(qr);
        }
        return result;
    }

    /** アンカーを挿入する見出し */
    private static final String[] TAGS = new String[] {
        "Option data echo",
        "Alleles for each locus",
        "Simultaneous inference of haplotypes and penetrances",
        "Simultaneous inference of haplotypes and QTL parameters",
        "Polymorphism parameters for each locus",
        "Genotype counts for each locus",
        "Haplotype inference",
        "Allele frequency for each locus after haplotype inference",
        "Estimated incidence rate for each diplotype configuration with phenotype",
        "Estimated haplotype frequency",
        "Estimated diplotype configuration probability",
        "Estimated QTL parameters"
    };

    /**
     * qtlhaploバイナリの戻り値をHTMLへ変換する.
     */
    public class ModifiedQtlhaploResult {
        private QtlhaploResult qr;

        private String data;

        /**
         * Holds the headings in the order they matched, one entry per matching line; a heading
         * found on two lines appears twice.
         */
        private List<String> anchors = new ArrayList<String>();

        private String link;

        /**
         * コンストラクター.
         * 
         * @param qr
         */
        public ModifiedQtlhaploResult(QtlhaploResult qr) {
            // リンク名を設定
            if (qr instanceof PentranceResult) {
                // The types are tested in this order. A result of none of the three types leaves
                // link null.
                link = "/pentrance";
            } else if (qr instanceof EstimateQtlResult) {
                link = "/qtl";
            } else if (qr instanceof HtSnpResult) {
                link = "/htsnp";
            }
            try {
                this.qr = qr;
                // 見出しにアンカーを付与
                parse(this.qr.getResult().getData());
            } catch (ExecutionException e) {
                // An ExecutionException from the computation is rethrown unchecked, so callers of
                // modify see a RuntimeException.
                throw new RuntimeException(e);
            }
        }

        private void parse(String text) {
            // The text is encoded to bytes and decoded back with the platform default charset on
            // both sides, so the characters survive the round trip.
            InputStream is = IOUtils.toInputStream(text);

            BufferedReader reader = null;
            StringBuilder sb = new StringBuilder();
            try {
                reader = new BufferedReader(new InputStreamReader(is));
                String line;
                while ((line = reader.readLine()) != null) {
                    // Matching is a case-sensitive substring search, and break stops at the first
                    // heading that matches. For example, the line "== Estimated haplotype
                    // frequency ==" gets "<a name='Estimated haplotype frequency'></a>" on a line
                    // of its own just before it.
                    for (String tag : TAGS) {
                        // タグが見つかればアンカーを挿入
                        if (line.indexOf(tag) > -1) {
                            sb.append("<a name='").append(tag).append("'></a>");
                            sb.append("\n");
                            anchors.add(tag);
                            break;
                        }
                    }
                    sb.append(line);
                    // readLine strips each line terminator and "\n" is added back, so "\r\n"
                    // endings become "\n" and the output always ends with a newline.
                    sb.append("\n");
                }
                data = sb.toString();
            } catch (IOException e) {
                throw new RuntimeException(e);
            } finally {
                // Closing the reader also closes the underlying stream, and any error while
                // closing is ignored.
                IOUtils.closeQuietly(reader);
            }
        }

        /**
         * {@link com.renberio.snps.presentation.model.QtlhaploResult#getDate()}参照.
         * @return
         */
        public Date getDate() {
            return qr.getDate();
        }

        /**
         * {@link com.renberio.snps.presentation.model.QtlhaploResult#getId()}参照.
         * @return
         */
        public String getId() {
            return qr.getId();
        }

        /**
         * {@link com.renberio.snps.presentation.model.QtlhaploResult#getResult()}参照.
         * @return
         * @throws ExecutionException
         */
        public QtlResult getResult() throws ExecutionException {
            return qr.getResult();
        }

        /**
         * {@link com.renberio.snps.presentation.model.QtlhaploResult#isDone()}参照.
         * @return
         */
        public boolean isDone() {
            return qr.isDone();
        }

        /**
         * @return data
         */
        public String getData() {
            // Returns the annotated text, which was built once in the constructor.
            return data;
        }

        /**
         * @return anchors
         */
        public List<String> getAnchors() {
            // Returns the list itself rather than a copy, so a caller that changes it changes this
            // wrapper's anchors.
            return anchors;
        }

        /**
         * @return link
         */
        public String getLink() {
            // Returns null for a result type that matched none of the three branches.
            return link;
        }
    }
}
