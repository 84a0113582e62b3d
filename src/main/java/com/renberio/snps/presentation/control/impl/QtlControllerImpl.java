/*
 * Runs QTL estimation, which, unlike the other controllers here, also needs phenotype data.
 * Phenotypes follow the same history pattern as inputs. formBackingObject preselects history and
 * the last stored phenotype's format when the session history is not empty. On submit, getResult
 * resolves the phenotype from history or from the command, passes input, phenotype and command to
 * the service, and wraps the answer in EstimateQtlResult. referenceData adds the two phenotype
 * format choices.
 */
package com.renberio.snps.presentation.control.impl;

import com.renberio.snps.presentation.control.AbstractQtlhaploController;
import com.renberio.snps.presentation.control.QtlController;
import com.renberio.snps.presentation.model.Command;
import com.renberio.snps.presentation.model.EstimateQtlResult;
import com.renberio.snps.presentation.model.QtlhaploCommand;
import com.renberio.snps.presentation.model.QtlhaploResult;
import com.renberio.snps.qtlhaplo.QtlInput;
import com.renberio.snps.qtlhaplo.QtlPhenotype;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * QTL推定コントローラの実装クラス。
 * フォーム画面で表現型データフォーマットの選択肢として、ＩＤあり・なしを設定する。
 */
@SuppressWarnings("unchecked")
public class QtlControllerImpl extends AbstractQtlhaploController implements
    QtlController {

  /** 表現型データフォーマットの候補一覧 */
  private static final List<String> PHENOTYPE_FORMATS = new ArrayList<String>();
  static {
      PHENOTYPE_FORMATS.add("with_ID");
      PHENOTYPE_FORMATS.add("no_ID");
  }

  /** {@inheritDoc} */
  @Override
  protected Object formBackingObject(HttpServletRequest request)
      throws Exception {
      QtlhaploCommand com = (QtlhaploCommand) super.formBackingObject(request);

      // 表現型データの初期選択は「新規入力」
      com.setFlagOfPhenotypeData(Command.FROM_TEXT);
      com.setUnusedPhenotypeData(false);
      com.setQtl(true);

      // 表現型データ入力の履歴が存在しているときには、初期選択を「過去に入力」にしておく
      List<QtlPhenotype> list = loadPhenotypeListFromHistory(request);
      if (list.size() > 0) {
          com.setFlagOfPhenotypeData(Command.FROM_HISTORY);

          // The last entry is the one most recently appended by getPhenotype, so its format
          // becomes the default; with three phenotypes stored, the type at index 2 is used.
          QtlPhenotype q = list.get(list.size() - 1);
          com.setPhenotypeFormat(q.getType());
      }

      return com;
  }

  /** {@inheritDoc} */
  @Override
  protected Map referenceData(HttpServletRequest request) throws Exception {
      Map map = super.referenceData(request);
      // The same static format list instance is put into every request's model.
      map.put("phenotypeFormats", PHENOTYPE_FORMATS);

      return map;
  }

  /**
   * {@inheritDoc} QTL推定実行結果を生成して返す。
   *
   * @return QTL推定実行結果
   */
  @Override
  protected QtlhaploResult getResult(HttpServletRequest request,
          QtlhaploCommand qcom, QtlInput input) {

      QtlPhenotype phenotype = getPhenotype(request, qcom);

      return new EstimateQtlResult(getQtlhaploService().exec(input, phenotype,
        qcom));
  }

  /**
   * 表現型データを切り替える。
   *
   * @param qcom コマンド
   * @return 表現型データ
   */
  private QtlPhenotype getPhenotype(HttpServletRequest request,
      QtlhaploCommand qcom) {
      QtlPhenotype p = null;
      List<QtlPhenotype> pList = loadPhenotypeListFromHistory(request);

      // The default label comes first but only breaks, so any flag other than 0, 1 or 2 leaves
      // the phenotype null. Flag 0 reads historyPhenotypeData as an index into the history. Flags
      // 1 and 2 take the entered or uploaded phenotype and append it, making it the last entry
      // that formBackingObject picks next time.
      switch (qcom.getFlagOfPhenotypeData()) {
      default:
          break;
      case Command.FROM_HISTORY:
          p = pList.get(qcom.getHistoryPhenotypeData());
          break;
      case Command.FROM_TEXT:
      case Command.FROM_FILE:
          p = qcom.getPhenotype();
          pList.add(p);
          break;
      }

      return p;
  }

  /**
   * セッションから登録済みの表現型データ一覧を取得する。
   *
   * @param request HTTP要求
   * @return 登録済み表現型データ一覧
   */
  private List<QtlPhenotype> loadPhenotypeListFromHistory(
      HttpServletRequest request) {
      return loadList(request, PHENOTYPE_HISTORY_CODE);
  }

}
