/*
 * Binds the widgets of the fragment_notifications layout to typed final fields, so callers reach
 * each view without their own findViewById calls. Callers either go through one of the inflate
 * overloads, which inflate the layout and pass its root to bind, or call bind directly on a root
 * they already inflated. bind looks up every ID in a fixed order and throws a NullPointerException
 * naming the first required view it cannot find. Otherwise it hands all views to the private
 * constructor. An instance holds only these references, all set once at construction, and getRoot
 * returns the same ConstraintLayout that notificationBackground points to.
 */
package com.app.lkolight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.lkolight.R;

public final class FragmentNotificationsBinding implements ViewBinding {
  /**
   * The inflated layout root, exposed only through getRoot. bind fills it and
   * notificationBackground with the same object, so the two are always identical references.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Optional: bind stores whatever the lookup returns without checking it, so this can be null and
   * must be tested before use.
   */
  @Nullable
  public final CardView cardView;

  /**
   * One clickable layout for each section prefix: Daily, Detailed, Month, Notes, Week,
   * fiscalizacao and infringement. The odd spelling and mixed case match the layout IDs, so
   * references must use them exactly.
   */
  @NonNull
  public final LinearLayout clicableLayoutDaily;

  @NonNull
  public final LinearLayout clicableLayoutDetailed;

  @NonNull
  public final LinearLayout clicableLayoutMonth;

  @NonNull
  public final LinearLayout clicableLayoutNotes;

  @NonNull
  public final LinearLayout clicableLayoutWeek;

  @NonNull
  public final LinearLayout clicableLayoutfiscalizacao;

  @NonNull
  public final LinearLayout clicableLayoutinfringement;

  /**
   * Select-prompt texts exist for six sections. The plain clickToSelect is paired with the Week
   * field, while clickToSelectWeek is a separate ID, and no fiscalizacao variant exists.
   */
  @NonNull
  public final TextView clickToSelect;

  @NonNull
  public final TextView clickToSelectDetails;

  @NonNull
  public final TextView clickToSelectInfringement;

  @NonNull
  public final TextView clickToSelectMonth;

  @NonNull
  public final TextView clickToSelectNotes;

  @NonNull
  public final TextView clickToSelectWeek;

  /**
   * Optional and separate from the required clicableLayoutfiscalizacao. The two names differ in
   * spelling and point to different IDs, so only this one needs a null check.
   */
  @Nullable
  public final LinearLayout clickableFiscalizacao;

  /**
   * Start of the day group. Most sections share this shape by name prefix: Enviar and Exportar
   * buttons, Expanded and SendExpand layouts, SelectFirst/SelectSecond and Title1/Title2 texts,
   * and a Report card. Every member of the group is required.
   */
  @NonNull
  public final Button dayEnviar;

  @NonNull
  public final LinearLayout dayExpanded;

  @NonNull
  public final Button dayExportar;

  /**
   * Card for the day section. The card fields of the other sections use slightly different names:
   * detailedReport, mothReport, notesReport, weekReport, infringementsReport and
   * fiscalizacaoReportCard.
   */
  @NonNull
  public final CardView dayReport;

  @NonNull
  public final TextView daySelectFirst;

  @NonNull
  public final TextView daySelectSecond;

  @NonNull
  public final LinearLayout daySendExpand;

  @NonNull
  public final TextView dayTitle1;

  @NonNull
  public final TextView dayTitle2;

  /**
   * The detailed section uses two prefixes. Buttons, texts and SendExpand use detail, while the
   * Expanded layout and the card use detailed. A lookup by the wrong prefix will not compile
   * against the fields.
   */
  @NonNull
  public final Button detailEnviar;

  @NonNull
  public final Button detailExportar;

  @NonNull
  public final TextView detailSelectFirst;

  @NonNull
  public final TextView detailSelectSecond;

  @NonNull
  public final LinearLayout detailSendExpand;

  @NonNull
  public final TextView detailTitle1;

  @NonNull
  public final TextView detailTitle2;

  @NonNull
  public final LinearLayout detailedExpanded;

  @NonNull
  public final CardView detailedReport;

  /**
   * A second set of per-section buttons with the word order reversed. Each is a distinct ID from
   * its counterpart, for example enviarDay versus dayEnviar, so wiring one leaves the other
   * untouched.
   */
  @NonNull
  public final Button enviarDay;

  @NonNull
  public final Button enviarDetailed;

  /**
   * Optional, unlike enviarfiscalizacao below. The IDs differ only in the case of one letter, and
   * resource names are case-sensitive, so these are two distinct views with different null
   * guarantees.
   */
  @Nullable
  public final Button enviarFiscalizacao;

  @NonNull
  public final Button enviarInfringement;

  @NonNull
  public final Button enviarMonth;

  @NonNull
  public final Button enviarNotes;

  @NonNull
  public final Button enviarWeek;

  /**
   * Required counterpart of enviarFiscalizacao. A missing view with this exact ID makes bind
   * throw, while the capitalised one may be absent.
   */
  @NonNull
  public final Button enviarfiscalizacao;

  /**
   * Required image. It does not follow the per-section naming, and bind rejects a layout without
   * it.
   */
  @NonNull
  public final ImageView filesInfo;

  /**
   * The fiscalizacao group has Enviar, Expanded, Exportar, SendExpand and a card, but no
   * SelectFirst/SelectSecond, Title1/Title2, pick button or clickToSelect field.
   */
  @NonNull
  public final Button fiscalizacaoEnviar;

  @NonNull
  public final LinearLayout fiscalizacaoExpanded;

  @NonNull
  public final Button fiscalizacaoExportar;

  /**
   * Card for the fiscalizacao section. Unlike its siblings, its name ends in ReportCard.
   */
  @NonNull
  public final CardView fiscalizacaoReportCard;

  @NonNull
  public final LinearLayout fiscalizacaoSendExpand;

  /**
   * One heading text per section. Plain heading sits alongside the Week and other suffixed
   * variants, and all seven are required.
   */
  @NonNull
  public final TextView heading;

  @NonNull
  public final TextView headingDetailed;

  @NonNull
  public final TextView headingFiscalizacao;

  @NonNull
  public final TextView headingMonth;

  @NonNull
  public final TextView headingNotes;

  @NonNull
  public final TextView headingWeek;

  @NonNull
  public final TextView headinginfringement;

  /**
   * Optional, and stored without a check. Along with clickableFiscalizacao and enviarFiscalizacao,
   * it is one of three optional fiscalizacao views.
   */
  @Nullable
  public final LinearLayout hiddenFiscalizacao;

  /**
   * Optional image, bound whether or not the layout has it. Test it for null before use.
   */
  @Nullable
  public final ImageView imageView10;

  /**
   * One required image per section, seven in all. The same day, Detailed, Fiscalizacao, Month,
   * Notes, Week and infringement split applies here.
   */
  @NonNull
  public final ImageView imgDay;

  @NonNull
  public final ImageView imgDetailed;

  @NonNull
  public final ImageView imgFiscalizacao;

  @NonNull
  public final ImageView imgMonth;

  @NonNull
  public final ImageView imgNotes;

  @NonNull
  public final ImageView imgWeek;

  @NonNull
  public final ImageView imginfringement;

  @NonNull
  public final Button infringementEnviar;

  @NonNull
  public final LinearLayout infringementExpanded;

  @NonNull
  public final Button infringementExportar;

  @NonNull
  public final TextView infringementSelectFirst;

  @NonNull
  public final TextView infringementSelectSecond;

  @NonNull
  public final LinearLayout infringementSendExpand;

  @NonNull
  public final TextView infringementTitle1;

  @NonNull
  public final TextView infringementTitle2;

  /**
   * Infringement card. The field and ID use the plural form, while the other infringement fields
   * are singular.
   */
  @NonNull
  public final CardView infringementsReport;

  /**
   * Optional plain email input, distinct from the seven required per-section inputEmail fields
   * that follow.
   */
  @Nullable
  public final EditText inputEmail;

  /**
   * Per-section email inputs, all required. Each section reads its own field, so text typed in one
   * does not appear in another.
   */
  @NonNull
  public final EditText inputEmailDay;

  @NonNull
  public final EditText inputEmailDetailed;

  @NonNull
  public final EditText inputEmailInfringement;

  @NonNull
  public final EditText inputEmailMonth;

  @NonNull
  public final EditText inputEmailNotes;

  @NonNull
  public final EditText inputEmailWeek;

  @NonNull
  public final EditText inputEmailfiscalizacao;

  /**
   * Required ConstraintLayout body. The name is spelled as in the layout ID, and a lookup under a
   * corrected spelling would fail to compile.
   */
  @NonNull
  public final ConstraintLayout leayoutBody;

  /**
   * Optional and typed ConstraintLayout. If the view under this ID is some other class, the
   * implicit cast in bind throws ClassCastException rather than yielding null.
   */
  @Nullable
  public final ConstraintLayout linearLayout5;

  @NonNull
  public final Button monthEnviar;

  @NonNull
  public final LinearLayout monthExpanded;

  @NonNull
  public final Button monthExportar;

  @NonNull
  public final TextView monthSelectFirst;

  @NonNull
  public final TextView monthSelectSecond;

  @NonNull
  public final LinearLayout monthSendExpand;

  @NonNull
  public final TextView monthTitle1;

  @NonNull
  public final TextView monthTitle2;

  /**
   * Month card. Its field and ID drop the n, while the rest of the month group uses month.
   */
  @NonNull
  public final CardView mothReport;

  @NonNull
  public final Button notesEnviar;

  @NonNull
  public final LinearLayout notesExpanded;

  @NonNull
  public final Button notesExportar;

  @NonNull
  public final CardView notesReport;

  @NonNull
  public final TextView notesSelectFirst;

  @NonNull
  public final TextView notesSelectSecond;

  @NonNull
  public final LinearLayout notesSendExpand;

  @NonNull
  public final TextView notesTitle1;

  @NonNull
  public final TextView notesTitle2;

  /**
   * Not looked up by ID: bind casts the root itself into this field, so it is the same object as
   * rootView and getRoot().
   */
  @NonNull
  public final ConstraintLayout notificationBackground;

  /**
   * Pick buttons exist for six sections: Day, Details, Month, Notes, Week and infringement. There
   * is none for fiscalizacao.
   */
  @NonNull
  public final Button pickDayBtn;

  @NonNull
  public final Button pickDetailsBtn;

  @NonNull
  public final Button pickMonthBtn;

  @NonNull
  public final Button pickNotesBtn;

  @NonNull
  public final Button pickWeekBtn;

  @NonNull
  public final Button pickinfringementBtn;

  /**
   * Required scroll container, bound like any other child view.
   */
  @NonNull
  public final ScrollView scrollView2;

  /**
   * Bound from the ID text_Relatorios. The field name drops the underscore and lowers the first
   * letter, so searching the layout needs the ID form.
   */
  @NonNull
  public final TextView textRelatorios;

  /**
   * textView, textView2 and textoEscrevaEmail are all optional texts that bind stores without a
   * null check.
   */
  @Nullable
  public final TextView textView;

  @Nullable
  public final TextView textView2;

  @Nullable
  public final TextView textoEscrevaEmail;

  /**
   * Start of the week group, the last section and complete like day: buttons, layouts, texts, a
   * card and title fields are all required.
   */
  @NonNull
  public final Button weekEnviar;

  @NonNull
  public final LinearLayout weekExpanded;

  @NonNull
  public final Button weekExportar;

  @NonNull
  public final CardView weekReport;

  @NonNull
  public final TextView weekSelectFirst;

  @NonNull
  public final TextView weekSelectSecond;

  @NonNull
  public final LinearLayout weekSendExpand;

  @NonNull
  public final TextView weekTitle1;

  @NonNull
  public final TextView weekTitle2;

  /**
   * Private, so bind is the only way to build an instance. It stores each argument as given,
   * without checks. Many neighbouring parameters share a type, so a swapped pair of same-typed
   * arguments still compiles and silently binds the wrong views; keep the call in bind in the same
   * order.
   */
  private FragmentNotificationsBinding(@NonNull ConstraintLayout rootView, @Nullable CardView cardView,
      @NonNull LinearLayout clicableLayoutDaily, @NonNull LinearLayout clicableLayoutDetailed,
      @NonNull LinearLayout clicableLayoutMonth, @NonNull LinearLayout clicableLayoutNotes,
      @NonNull LinearLayout clicableLayoutWeek, @NonNull LinearLayout clicableLayoutfiscalizacao,
      @NonNull LinearLayout clicableLayoutinfringement, @NonNull TextView clickToSelect,
      @NonNull TextView clickToSelectDetails, @NonNull TextView clickToSelectInfringement,
      @NonNull TextView clickToSelectMonth, @NonNull TextView clickToSelectNotes,
      @NonNull TextView clickToSelectWeek, @Nullable LinearLayout clickableFiscalizacao,
      @NonNull Button dayEnviar, @NonNull LinearLayout dayExpanded, @NonNull Button dayExportar,
      @NonNull CardView dayReport, @NonNull TextView daySelectFirst,
      @NonNull TextView daySelectSecond, @NonNull LinearLayout daySendExpand,
      @NonNull TextView dayTitle1, @NonNull TextView dayTitle2, @NonNull Button detailEnviar,
      @NonNull Button detailExportar, @NonNull TextView detailSelectFirst,
      @NonNull TextView detailSelectSecond, @NonNull LinearLayout detailSendExpand,
      @NonNull TextView detailTitle1, @NonNull TextView detailTitle2,
      @NonNull LinearLayout detailedExpanded, @NonNull CardView detailedReport,
      @NonNull Button enviarDay, @NonNull Button enviarDetailed,
      @Nullable Button enviarFiscalizacao, @NonNull Button enviarInfringement,
      @NonNull Button enviarMonth, @NonNull Button enviarNotes, @NonNull Button enviarWeek,
      @NonNull Button enviarfiscalizacao, @NonNull ImageView filesInfo,
      @NonNull Button fiscalizacaoEnviar, @NonNull LinearLayout fiscalizacaoExpanded,
      @NonNull Button fiscalizacaoExportar, @NonNull CardView fiscalizacaoReportCard,
      @NonNull LinearLayout fiscalizacaoSendExpand, @NonNull TextView heading,
      @NonNull TextView headingDetailed, @NonNull TextView headingFiscalizacao,
      @NonNull TextView headingMonth, @NonNull TextView headingNotes, @NonNull TextView headingWeek,
      @NonNull TextView headinginfringement, @Nullable LinearLayout hiddenFiscalizacao,
      @Nullable ImageView imageView10, @NonNull ImageView imgDay, @NonNull ImageView imgDetailed,
      @NonNull ImageView imgFiscalizacao, @NonNull ImageView imgMonth, @NonNull ImageView imgNotes,
      @NonNull ImageView imgWeek, @NonNull ImageView imginfringement,
      @NonNull Button infringementEnviar, @NonNull LinearLayout infringementExpanded,
      @NonNull Button infringementExportar, @NonNull TextView infringementSelectFirst,
      @NonNull TextView infringementSelectSecond, @NonNull LinearLayout infringementSendExpand,
      @NonNull TextView infringementTitle1, @NonNull TextView infringementTitle2,
      @NonNull CardView infringementsReport, @Nullable EditText inputEmail,
      @NonNull EditText inputEmailDay, @NonNull EditText inputEmailDetailed,
      @NonNull EditText inputEmailInfringement, @NonNull EditText inputEmailMonth,
      @NonNull EditText inputEmailNotes, @NonNull EditText inputEmailWeek,
      @NonNull EditText inputEmailfiscalizacao, @NonNull ConstraintLayout leayoutBody,
      @Nullable ConstraintLayout linearLayout5, @NonNull Button monthEnviar,
      @NonNull LinearLayout monthExpanded, @NonNull Button monthExportar,
      @NonNull TextView monthSelectFirst, @NonNull TextView monthSelectSecond,
      @NonNull LinearLayout monthSendExpand, @NonNull TextView monthTitle1,
      @NonNull TextView monthTitle2, @NonNull CardView mothReport, @NonNull Button notesEnviar,
      @NonNull LinearLayout notesExpanded, @NonNull Button notesExportar,
      @NonNull CardView notesReport, @NonNull TextView notesSelectFirst,
      @NonNull TextView notesSelectSecond, @NonNull LinearLayout notesSendExpand,
      @NonNull TextView notesTitle1, @NonNull TextView notesTitle2,
      @NonNull ConstraintLayout notificationBackground, @NonNull Button pickDayBtn,
      @NonNull Button pickDetailsBtn, @NonNull Button pickMonthBtn, @NonNull Button pickNotesBtn,
      @NonNull Button pickWeekBtn, @NonNull Button pickinfringementBtn,
      @NonNull ScrollView scrollView2, @NonNull TextView textRelatorios, @Nullable TextView textView,
      @Nullable TextView textView2, @Nullable TextView textoEscrevaEmail, @NonNull Button weekEnviar,
      @NonNull LinearLayout weekExpanded, @NonNull Button weekExportar,
      @NonNull CardView weekReport, @NonNull TextView weekSelectFirst,
      @NonNull TextView weekSelectSecond, @NonNull LinearLayout weekSendExpand,
      @NonNull TextView weekTitle1, @NonNull TextView weekTitle2) {
    // The same object bind also passes as notificationBackground, kept privately for getRoot.
    this.rootView = rootView;
    // Stored even when null. Nullability of each field is settled by bind, not here.
    this.cardView = cardView;
    this.clicableLayoutDaily = clicableLayoutDaily;
    this.clicableLayoutDetailed = clicableLayoutDetailed;
    this.clicableLayoutMonth = clicableLayoutMonth;
    this.clicableLayoutNotes = clicableLayoutNotes;
    this.clicableLayoutWeek = clicableLayoutWeek;
    this.clicableLayoutfiscalizacao = clicableLayoutfiscalizacao;
    this.clicableLayoutinfringement = clicableLayoutinfringement;
    this.clickToSelect = clickToSelect;
    this.clickToSelectDetails = clickToSelectDetails;
    this.clickToSelectInfringement = clickToSelectInfringement;
    this.clickToSelectMonth = clickToSelectMonth;
    this.clickToSelectNotes = clickToSelectNotes;
    this.clickToSelectWeek = clickToSelectWeek;
    this.clickableFiscalizacao = clickableFiscalizacao;
    this.dayEnviar = dayEnviar;
    this.dayExpanded = dayExpanded;
    this.dayExportar = dayExportar;
    this.dayReport = dayReport;
    this.daySelectFirst = daySelectFirst;
    this.daySelectSecond = daySelectSecond;
    this.daySendExpand = daySendExpand;
    this.dayTitle1 = dayTitle1;
    this.dayTitle2 = dayTitle2;
    this.detailEnviar = detailEnviar;
    this.detailExportar = detailExportar;
    this.detailSelectFirst = detailSelectFirst;
    this.detailSelectSecond = detailSelectSecond;
    this.detailSendExpand = detailSendExpand;
    this.detailTitle1 = detailTitle1;
    this.detailTitle2 = detailTitle2;
    this.detailedExpanded = detailedExpanded;
    this.detailedReport = detailedReport;
    this.enviarDay = enviarDay;
    this.enviarDetailed = enviarDetailed;
    // Capitalised fiscalizacao button, possibly null. Its required lower-case twin is assigned
    // five lines below.
    this.enviarFiscalizacao = enviarFiscalizacao;
    this.enviarInfringement = enviarInfringement;
    this.enviarMonth = enviarMonth;
    this.enviarNotes = enviarNotes;
    this.enviarWeek = enviarWeek;
    this.enviarfiscalizacao = enviarfiscalizacao;
    this.filesInfo = filesInfo;
    this.fiscalizacaoEnviar = fiscalizacaoEnviar;
    this.fiscalizacaoExpanded = fiscalizacaoExpanded;
    this.fiscalizacaoExportar = fiscalizacaoExportar;
    this.fiscalizacaoReportCard = fiscalizacaoReportCard;
    this.fiscalizacaoSendExpand = fiscalizacaoSendExpand;
    this.heading = heading;
    this.headingDetailed = headingDetailed;
    this.headingFiscalizacao = headingFiscalizacao;
    this.headingMonth = headingMonth;
    this.headingNotes = headingNotes;
    this.headingWeek = headingWeek;
    this.headinginfringement = headinginfringement;
    this.hiddenFiscalizacao = hiddenFiscalizacao;
    this.imageView10 = imageView10;
    this.imgDay = imgDay;
    this.imgDetailed = imgDetailed;
    this.imgFiscalizacao = imgFiscalizacao;
    this.imgMonth = imgMonth;
    this.imgNotes = imgNotes;
    this.imgWeek = imgWeek;
    this.imginfringement = imginfringement;
    this.infringementEnviar = infringementEnviar;
    this.infringementExpanded = infringementExpanded;
    this.infringementExportar = infringementExportar;
    this.infringementSelectFirst = infringementSelectFirst;
    this.infringementSelectSecond = infringementSelectSecond;
    this.infringementSendExpand = infringementSendExpand;
    this.infringementTitle1 = infringementTitle1;
    this.infringementTitle2 = infringementTitle2;
    this.infringementsReport = infringementsReport;
    this.inputEmail = inputEmail;
    this.inputEmailDay = inputEmailDay;
    this.inputEmailDetailed = inputEmailDetailed;
    this.inputEmailInfringement = inputEmailInfringement;
    this.inputEmailMonth = inputEmailMonth;
    this.inputEmailNotes = inputEmailNotes;
    this.inputEmailWeek = inputEmailWeek;
    this.inputEmailfiscalizacao = inputEmailfiscalizacao;
    this.leayoutBody = leayoutBody;
    this.linearLayout5 = linearLayout5;
    this.monthEnviar = monthEnviar;
    this.monthExpanded = monthExpanded;
    this.monthExportar = monthExportar;
    this.monthSelectFirst = monthSelectFirst;
    this.monthSelectSecond = monthSelectSecond;
    this.monthSendExpand = monthSendExpand;
    this.monthTitle1 = monthTitle1;
    this.monthTitle2 = monthTitle2;
    this.mothReport = mothReport;
    this.notesEnviar = notesEnviar;
    this.notesExpanded = notesExpanded;
    this.notesExportar = notesExportar;
    this.notesReport = notesReport;
    this.notesSelectFirst = notesSelectFirst;
    this.notesSelectSecond = notesSelectSecond;
    this.notesSendExpand = notesSendExpand;
    this.notesTitle1 = notesTitle1;
    this.notesTitle2 = notesTitle2;
    // Receives the same reference as rootView, giving callers public access to the root under a
    // layout-specific name.
    this.notificationBackground = notificationBackground;
    this.pickDayBtn = pickDayBtn;
    this.pickDetailsBtn = pickDetailsBtn;
    this.pickMonthBtn = pickMonthBtn;
    this.pickNotesBtn = pickNotesBtn;
    this.pickWeekBtn = pickWeekBtn;
    this.pickinfringementBtn = pickinfringementBtn;
    this.scrollView2 = scrollView2;
    this.textRelatorios = textRelatorios;
    this.textView = textView;
    this.textView2 = textView2;
    this.textoEscrevaEmail = textoEscrevaEmail;
    this.weekEnviar = weekEnviar;
    this.weekExpanded = weekExpanded;
    this.weekExportar = weekExportar;
    this.weekReport = weekReport;
    this.weekSelectFirst = weekSelectFirst;
    this.weekSelectSecond = weekSelectSecond;
    this.weekSendExpand = weekSendExpand;
    this.weekTitle1 = weekTitle1;
    this.weekTitle2 = weekTitle2;
  }

  /**
   * Returns the root held since construction. Each call yields the same instance, so adding it to
   * a parent twice is not possible without removing it first.
   */
  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attachment. With a null parent, LayoutInflater cannot generate
   * LayoutParams from the root's layout_ attributes, so the caller supplies them when adding the
   * view.
   */
  @NonNull
  public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. When it is true, parent.addView runs on
   * it and a null parent raises NullPointerException.
   */
  @NonNull
  public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false. With true, LayoutInflater would return the parent rather than the
    // inflated layout, and bind would then search the wrong tree. The parent is still passed so
    // the root gets matching LayoutParams.
    View root = inflater.inflate(R.layout.fragment_notifications, parent, false);
    // Attachment is done by hand so the returned binding still wraps the inflated root. It happens
    // before bind, so if bind throws, the root stays added to the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Everything past inflation is shared with callers who bind an existing view. Any missing-view
    // failure surfaces from here.
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout holding this layout's views. Any other root type fails the
   * casts with ClassCastException, and a missing required child fails with NullPointerException.
   */
  @NonNull
  public static FragmentNotificationsBinding bind(@NonNull View rootView) {
    // Required views break out with their ID when missing; optional ones may stay null.
    int id;
    // Labelled block. On success, the return inside the block exits the method. Any break skips
    // that return and falls through to the throw after the block, with id still holding the ID
    // that failed.
    missingId: {
      // Optional lookup. id is updated but no check follows, so a null here neither stops binding
      // nor changes the failure message.
      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);

      // Lookups run in this fixed order and stop at the first null. If both dayEnviar and
      // weekTitle2 are missing, the break fires at dayEnviar, weekTitle2 is never searched, and
      // the message names dayEnviar.
      id = R.id.clicableLayoutDaily;
      // findChildViewById is generic, so assigning its result inserts a cast. A view with the
      // right ID but the wrong class throws ClassCastException here instead of being treated as
      // missing.
      LinearLayout clicableLayoutDaily = ViewBindings.findChildViewById(rootView, id);
      if (clicableLayoutDaily == null) {
        break missingId;
      }

      id = R.id.clicableLayoutDetailed;
      LinearLayout clicableLayoutDetailed = ViewBindings.findChildViewById(rootView, id);
      if (clicableLayoutDetailed == null) {
        break missingId;
      }

      id = R.id.clicableLayoutMonth;
      LinearLayout clicableLayoutMonth = ViewBindings.findChildViewById(rootView, id);
      if (clicableLayoutMonth == null) {
        break missingId;
      }

      id = R.id.clicableLayoutNotes;
      LinearLayout clicableLayoutNotes = ViewBindings.findChildViewById(rootView, id);
      if (clicableLayoutNotes == null) {
        break missingId;
      }

      id = R.id.clicableLayoutWeek;
      LinearLayout clicableLayoutWeek = ViewBindings.findChildViewById(rootView, id);
      if (clicableLayoutWeek == null) {
        break missingId;
      }

      id = R.id.clicableLayoutfiscalizacao;
      LinearLayout clicableLayoutfiscalizacao = ViewBindings.findChildViewById(rootView, id);
      if (clicableLayoutfiscalizacao == null) {
        break missingId;
      }

      id = R.id.clicableLayoutinfringement;
      LinearLayout clicableLayoutinfringement = ViewBindings.findChildViewById(rootView, id);
      if (clicableLayoutinfringement == null) {
        break missingId;
      }

      id = R.id.clickToSelect;
      TextView clickToSelect = ViewBindings.findChildViewById(rootView, id);
      if (clickToSelect == null) {
        break missingId;
      }

      id = R.id.clickToSelectDetails;
      TextView clickToSelectDetails = ViewBindings.findChildViewById(rootView, id);
      if (clickToSelectDetails == null) {
        break missingId;
      }

      id = R.id.clickToSelectInfringement;
      TextView clickToSelectInfringement = ViewBindings.findChildViewById(rootView, id);
      if (clickToSelectInfringement == null) {
        break missingId;
      }

      id = R.id.clickToSelectMonth;
      TextView clickToSelectMonth = ViewBindings.findChildViewById(rootView, id);
      if (clickToSelectMonth == null) {
        break missingId;
      }

      id = R.id.clickToSelectNotes;
      TextView clickToSelectNotes = ViewBindings.findChildViewById(rootView, id);
      if (clickToSelectNotes == null) {
        break missingId;
      }

      id = R.id.clickToSelectWeek;
      TextView clickToSelectWeek = ViewBindings.findChildViewById(rootView, id);
      if (clickToSelectWeek == null) {
        break missingId;
      }

      // Unchecked, so the absence of clickableFiscalizacao is tolerated. The required
      // clicableLayoutfiscalizacao was already checked above.
      id = R.id.clickableFiscalizacao;
      LinearLayout clickableFiscalizacao = ViewBindings.findChildViewById(rootView, id);

      id = R.id.dayEnviar;
      Button dayEnviar = ViewBindings.findChildViewById(rootView, id);
      if (dayEnviar == null) {
        break missingId;
      }

      id = R.id.dayExpanded;
      LinearLayout dayExpanded = ViewBindings.findChildViewById(rootView, id);
      if (dayExpanded == null) {
        break missingId;
      }

      id = R.id.dayExportar;
      Button dayExportar = ViewBindings.findChildViewById(rootView, id);
      if (dayExportar == null) {
        break missingId;
      }

      id = R.id.dayReport;
      CardView dayReport = ViewBindings.findChildViewById(rootView, id);
      if (dayReport == null) {
        break missingId;
      }

      id = R.id.daySelectFirst;
      TextView daySelectFirst = ViewBindings.findChildViewById(rootView, id);
      if (daySelectFirst == null) {
        break missingId;
      }

      id = R.id.daySelectSecond;
      TextView daySelectSecond = ViewBindings.findChildViewById(rootView, id);
      if (daySelectSecond == null) {
        break missingId;
      }

      id = R.id.daySendExpand;
      LinearLayout daySendExpand = ViewBindings.findChildViewById(rootView, id);
      if (daySendExpand == null) {
        break missingId;
      }

      id = R.id.dayTitle1;
      TextView dayTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (dayTitle1 == null) {
        break missingId;
      }

      id = R.id.dayTitle2;
      TextView dayTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (dayTitle2 == null) {
        break missingId;
      }

      id = R.id.detailEnviar;
      Button detailEnviar = ViewBindings.findChildViewById(rootView, id);
      if (detailEnviar == null) {
        break missingId;
      }

      id = R.id.detailExportar;
      Button detailExportar = ViewBindings.findChildViewById(rootView, id);
      if (detailExportar == null) {
        break missingId;
      }

      id = R.id.detailSelectFirst;
      TextView detailSelectFirst = ViewBindings.findChildViewById(rootView, id);
      if (detailSelectFirst == null) {
        break missingId;
      }

      id = R.id.detailSelectSecond;
      TextView detailSelectSecond = ViewBindings.findChildViewById(rootView, id);
      if (detailSelectSecond == null) {
        break missingId;
      }

      id = R.id.detailSendExpand;
      LinearLayout detailSendExpand = ViewBindings.findChildViewById(rootView, id);
      if (detailSendExpand == null) {
        break missingId;
      }

      id = R.id.detailTitle1;
      TextView detailTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (detailTitle1 == null) {
        break missingId;
      }

      id = R.id.detailTitle2;
      TextView detailTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (detailTitle2 == null) {
        break missingId;
      }

      id = R.id.detailedExpanded;
      LinearLayout detailedExpanded = ViewBindings.findChildViewById(rootView, id);
      if (detailedExpanded == null) {
        break missingId;
      }

      id = R.id.detailedReport;
      CardView detailedReport = ViewBindings.findChildViewById(rootView, id);
      if (detailedReport == null) {
        break missingId;
      }

      id = R.id.enviarDay;
      Button enviarDay = ViewBindings.findChildViewById(rootView, id);
      if (enviarDay == null) {
        break missingId;
      }

      id = R.id.enviarDetailed;
      Button enviarDetailed = ViewBindings.findChildViewById(rootView, id);
      if (enviarDetailed == null) {
        break missingId;
      }

      // Unchecked: the capitalised ID may be absent. Contrast enviarfiscalizacao further down,
      // whose absence ends binding.
      id = R.id.enviarFiscalizacao;
      Button enviarFiscalizacao = ViewBindings.findChildViewById(rootView, id);

      id = R.id.enviarInfringement;
      Button enviarInfringement = ViewBindings.findChildViewById(rootView, id);
      if (enviarInfringement == null) {
        break missingId;
      }

      id = R.id.enviarMonth;
      Button enviarMonth = ViewBindings.findChildViewById(rootView, id);
      if (enviarMonth == null) {
        break missingId;
      }

      id = R.id.enviarNotes;
      Button enviarNotes = ViewBindings.findChildViewById(rootView, id);
      if (enviarNotes == null) {
        break missingId;
      }

      id = R.id.enviarWeek;
      Button enviarWeek = ViewBindings.findChildViewById(rootView, id);
      if (enviarWeek == null) {
        break missingId;
      }

      // Checked, so this lower-case ID must exist even when the capitalised enviarFiscalizacao is
      // missing.
      id = R.id.enviarfiscalizacao;
      Button enviarfiscalizacao = ViewBindings.findChildViewById(rootView, id);
      if (enviarfiscalizacao == null) {
        break missingId;
      }

      id = R.id.filesInfo;
      ImageView filesInfo = ViewBindings.findChildViewById(rootView, id);
      if (filesInfo == null) {
        break missingId;
      }

      id = R.id.fiscalizacaoEnviar;
      Button fiscalizacaoEnviar = ViewBindings.findChildViewById(rootView, id);
      if (fiscalizacaoEnviar == null) {
        break missingId;
      }

      id = R.id.fiscalizacaoExpanded;
      LinearLayout fiscalizacaoExpanded = ViewBindings.findChildViewById(rootView, id);
      if (fiscalizacaoExpanded == null) {
        break missingId;
      }

      id = R.id.fiscalizacaoExportar;
      Button fiscalizacaoExportar = ViewBindings.findChildViewById(rootView, id);
      if (fiscalizacaoExportar == null) {
        break missingId;
      }

      id = R.id.fiscalizacaoReportCard;
      CardView fiscalizacaoReportCard = ViewBindings.findChildViewById(rootView, id);
      if (fiscalizacaoReportCard == null) {
        break missingId;
      }

      id = R.id.fiscalizacaoSendExpand;
      LinearLayout fiscalizacaoSendExpand = ViewBindings.findChildViewById(rootView, id);
      if (fiscalizacaoSendExpand == null) {
        break missingId;
      }

      id = R.id.heading;
      TextView heading = ViewBindings.findChildViewById(rootView, id);
      if (heading == null) {
        break missingId;
      }

      id = R.id.headingDetailed;
      TextView headingDetailed = ViewBindings.findChildViewById(rootView, id);
      if (headingDetailed == null) {
        break missingId;
      }

      id = R.id.headingFiscalizacao;
      TextView headingFiscalizacao = ViewBindings.findChildViewById(rootView, id);
      if (headingFiscalizacao == null) {
        break missingId;
      }

      id = R.id.headingMonth;
      TextView headingMonth = ViewBindings.findChildViewById(rootView, id);
      if (headingMonth == null) {
        break missingId;
      }

      id = R.id.headingNotes;
      TextView headingNotes = ViewBindings.findChildViewById(rootView, id);
      if (headingNotes == null) {
        break missingId;
      }

      id = R.id.headingWeek;
      TextView headingWeek = ViewBindings.findChildViewById(rootView, id);
      if (headingWeek == null) {
        break missingId;
      }

      id = R.id.headinginfringement;
      TextView headinginfringement = ViewBindings.findChildViewById(rootView, id);
      if (headinginfringement == null) {
        break missingId;
      }

      // hiddenFiscalizacao and imageView10 are both optional and stored as found, possibly null.
      id = R.id.hiddenFiscalizacao;
      LinearLayout hiddenFiscalizacao = ViewBindings.findChildViewById(rootView, id);

      id = R.id.imageView10;
      ImageView imageView10 = ViewBindings.findChildViewById(rootView, id);

      id = R.id.imgDay;
      ImageView imgDay = ViewBindings.findChildViewById(rootView, id);
      if (imgDay == null) {
        break missingId;
      }

      id = R.id.imgDetailed;
      ImageView imgDetailed = ViewBindings.findChildViewById(rootView, id);
      if (imgDetailed == null) {
        break missingId;
      }

      id = R.id.imgFiscalizacao;
      ImageView imgFiscalizacao = ViewBindings.findChildViewById(rootView, id);
      if (imgFiscalizacao == null) {
        break missingId;
      }

      id = R.id.imgMonth;
      ImageView imgMonth = ViewBindings.findChildViewById(rootView, id);
      if (imgMonth == null) {
        break missingId;
      }

      id = R.id.imgNotes;
      ImageView imgNotes = ViewBindings.findChildViewById(rootView, id);
      if (imgNotes == null) {
        break missingId;
      }

      id = R.id.imgWeek;
      ImageView imgWeek = ViewBindings.findChildViewById(rootView, id);
      if (imgWeek == null) {
        break missingId;
      }

      id = R.id.imginfringement;
      ImageView imginfringement = ViewBindings.findChildViewById(rootView, id);
      if (imginfringement == null) {
        break missingId;
      }

      id = R.id.infringementEnviar;
      Button infringementEnviar = ViewBindings.findChildViewById(rootView, id);
      if (infringementEnviar == null) {
        break missingId;
      }

      id = R.id.infringementExpanded;
      LinearLayout infringementExpanded = ViewBindings.findChildViewById(rootView, id);
      if (infringementExpanded == null) {
        break missingId;
      }

      id = R.id.infringementExportar;
      Button infringementExportar = ViewBindings.findChildViewById(rootView, id);
      if (infringementExportar == null) {
        break missingId;
      }

      id = R.id.infringementSelectFirst;
      TextView infringementSelectFirst = ViewBindings.findChildViewById(rootView, id);
      if (infringementSelectFirst == null) {
        break missingId;
      }

      id = R.id.infringementSelectSecond;
      TextView infringementSelectSecond = ViewBindings.findChildViewById(rootView, id);
      if (infringementSelectSecond == null) {
        break missingId;
      }

      id = R.id.infringementSendExpand;
      LinearLayout infringementSendExpand = ViewBindings.findChildViewById(rootView, id);
      if (infringementSendExpand == null) {
        break missingId;
      }

      id = R.id.infringementTitle1;
      TextView infringementTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (infringementTitle1 == null) {
        break missingId;
      }

      id = R.id.infringementTitle2;
      TextView infringementTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (infringementTitle2 == null) {
        break missingId;
      }

      id = R.id.infringementsReport;
      CardView infringementsReport = ViewBindings.findChildViewById(rootView, id);
      if (infringementsReport == null) {
        break missingId;
      }

      // Only the plain inputEmail is optional. Each per-section email input after it is checked
      // and required.
      id = R.id.inputEmail;
      EditText inputEmail = ViewBindings.findChildViewById(rootView, id);

      id = R.id.inputEmailDay;
      EditText inputEmailDay = ViewBindings.findChildViewById(rootView, id);
      if (inputEmailDay == null) {
        break missingId;
      }

      id = R.id.inputEmailDetailed;
      EditText inputEmailDetailed = ViewBindings.findChildViewById(rootView, id);
      if (inputEmailDetailed == null) {
        break missingId;
      }

      id = R.id.inputEmailInfringement;
      EditText inputEmailInfringement = ViewBindings.findChildViewById(rootView, id);
      if (inputEmailInfringement == null) {
        break missingId;
      }

      id = R.id.inputEmailMonth;
      EditText inputEmailMonth = ViewBindings.findChildViewById(rootView, id);
      if (inputEmailMonth == null) {
        break missingId;
      }

      id = R.id.inputEmailNotes;
      EditText inputEmailNotes = ViewBindings.findChildViewById(rootView, id);
      if (inputEmailNotes == null) {
        break missingId;
      }

      id = R.id.inputEmailWeek;
      EditText inputEmailWeek = ViewBindings.findChildViewById(rootView, id);
      if (inputEmailWeek == null) {
        break missingId;
      }

      id = R.id.inputEmailfiscalizacao;
      EditText inputEmailfiscalizacao = ViewBindings.findChildViewById(rootView, id);
      if (inputEmailfiscalizacao == null) {
        break missingId;
      }

      // Required: a layout without leayoutBody breaks out here, naming this ID in the exception.
      id = R.id.leayoutBody;
      ConstraintLayout leayoutBody = ViewBindings.findChildViewById(rootView, id);
      if (leayoutBody == null) {
        break missingId;
      }

      // Optional, but still cast to ConstraintLayout when found, so a view of another class here
      // throws ClassCastException rather than storing null.
      id = R.id.linearLayout5;
      ConstraintLayout linearLayout5 = ViewBindings.findChildViewById(rootView, id);

      id = R.id.monthEnviar;
      Button monthEnviar = ViewBindings.findChildViewById(rootView, id);
      if (monthEnviar == null) {
        break missingId;
      }

      id = R.id.monthExpanded;
      LinearLayout monthExpanded = ViewBindings.findChildViewById(rootView, id);
      if (monthExpanded == null) {
        break missingId;
      }

      id = R.id.monthExportar;
      Button monthExportar = ViewBindings.findChildViewById(rootView, id);
      if (monthExportar == null) {
        break missingId;
      }

      id = R.id.monthSelectFirst;
      TextView monthSelectFirst = ViewBindings.findChildViewById(rootView, id);
      if (monthSelectFirst == null) {
        break missingId;
      }

      id = R.id.monthSelectSecond;
      TextView monthSelectSecond = ViewBindings.findChildViewById(rootView, id);
      if (monthSelectSecond == null) {
        break missingId;
      }

      id = R.id.monthSendExpand;
      LinearLayout monthSendExpand = ViewBindings.findChildViewById(rootView, id);
      if (monthSendExpand == null) {
        break missingId;
      }

      id = R.id.monthTitle1;
      TextView monthTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (monthTitle1 == null) {
        break missingId;
      }

      id = R.id.monthTitle2;
      TextView monthTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (monthTitle2 == null) {
        break missingId;
      }

      // The month card is looked up under the ID mothReport, matching the field name.
      id = R.id.mothReport;
      CardView mothReport = ViewBindings.findChildViewById(rootView, id);
      if (mothReport == null) {
        break missingId;
      }

      id = R.id.notesEnviar;
      Button notesEnviar = ViewBindings.findChildViewById(rootView, id);
      if (notesEnviar == null) {
        break missingId;
      }

      id = R.id.notesExpanded;
      LinearLayout notesExpanded = ViewBindings.findChildViewById(rootView, id);
      if (notesExpanded == null) {
        break missingId;
      }

      id = R.id.notesExportar;
      Button notesExportar = ViewBindings.findChildViewById(rootView, id);
      if (notesExportar == null) {
        break missingId;
      }

      id = R.id.notesReport;
      CardView notesReport = ViewBindings.findChildViewById(rootView, id);
      if (notesReport == null) {
        break missingId;
      }

      id = R.id.notesSelectFirst;
      TextView notesSelectFirst = ViewBindings.findChildViewById(rootView, id);
      if (notesSelectFirst == null) {
        break missingId;
      }

      id = R.id.notesSelectSecond;
      TextView notesSelectSecond = ViewBindings.findChildViewById(rootView, id);
      if (notesSelectSecond == null) {
        break missingId;
      }

      id = R.id.notesSendExpand;
      LinearLayout notesSendExpand = ViewBindings.findChildViewById(rootView, id);
      if (notesSendExpand == null) {
        break missingId;
      }

      id = R.id.notesTitle1;
      TextView notesTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (notesTitle1 == null) {
        break missingId;
      }

      id = R.id.notesTitle2;
      TextView notesTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (notesTitle2 == null) {
        break missingId;
      }

      // The root is cast rather than searched for, because findChildViewById looks among the
      // root's descendants, not at the root itself. id is not updated, so this step cannot affect
      // the reported missing ID.
      ConstraintLayout notificationBackground = (ConstraintLayout) rootView;

      id = R.id.pickDayBtn;
      Button pickDayBtn = ViewBindings.findChildViewById(rootView, id);
      if (pickDayBtn == null) {
        break missingId;
      }

      id = R.id.pickDetailsBtn;
      Button pickDetailsBtn = ViewBindings.findChildViewById(rootView, id);
      if (pickDetailsBtn == null) {
        break missingId;
      }

      id = R.id.pickMonthBtn;
      Button pickMonthBtn = ViewBindings.findChildViewById(rootView, id);
      if (pickMonthBtn == null) {
        break missingId;
      }

      id = R.id.pickNotesBtn;
      Button pickNotesBtn = ViewBindings.findChildViewById(rootView, id);
      if (pickNotesBtn == null) {
        break missingId;
      }

      id = R.id.pickWeekBtn;
      Button pickWeekBtn = ViewBindings.findChildViewById(rootView, id);
      if (pickWeekBtn == null) {
        break missingId;
      }

      id = R.id.pickinfringementBtn;
      Button pickinfringementBtn = ViewBindings.findChildViewById(rootView, id);
      if (pickinfringementBtn == null) {
        break missingId;
      }

      id = R.id.scrollView2;
      ScrollView scrollView2 = ViewBindings.findChildViewById(rootView, id);
      if (scrollView2 == null) {
        break missingId;
      }

      // Looks up text_Relatorios and stores it as textRelatorios. A missing view is reported with
      // the underscore form of the name.
      id = R.id.text_Relatorios;
      TextView textRelatorios = ViewBindings.findChildViewById(rootView, id);
      if (textRelatorios == null) {
        break missingId;
      }

      // The last three optional views: textView, textView2 and textoEscrevaEmail may each be null
      // without stopping binding.
      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);

      id = R.id.textoEscrevaEmail;
      TextView textoEscrevaEmail = ViewBindings.findChildViewById(rootView, id);

      id = R.id.weekEnviar;
      Button weekEnviar = ViewBindings.findChildViewById(rootView, id);
      if (weekEnviar == null) {
        break missingId;
      }

      id = R.id.weekExpanded;
      LinearLayout weekExpanded = ViewBindings.findChildViewById(rootView, id);
      if (weekExpanded == null) {
        break missingId;
      }

      id = R.id.weekExportar;
      Button weekExportar = ViewBindings.findChildViewById(rootView, id);
      if (weekExportar == null) {
        break missingId;
      }

      id = R.id.weekReport;
      CardView weekReport = ViewBindings.findChildViewById(rootView, id);
      if (weekReport == null) {
        break missingId;
      }

      id = R.id.weekSelectFirst;
      TextView weekSelectFirst = ViewBindings.findChildViewById(rootView, id);
      if (weekSelectFirst == null) {
        break missingId;
      }

      id = R.id.weekSelectSecond;
      TextView weekSelectSecond = ViewBindings.findChildViewById(rootView, id);
      if (weekSelectSecond == null) {
        break missingId;
      }

      id = R.id.weekSendExpand;
      LinearLayout weekSendExpand = ViewBindings.findChildViewById(rootView, id);
      if (weekSendExpand == null) {
        break missingId;
      }

      id = R.id.weekTitle1;
      TextView weekTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (weekTitle1 == null) {
        break missingId;
      }

      // Final required check. Reaching the return below means every @NonNull field has a non-null
      // view.
      id = R.id.weekTitle2;
      TextView weekTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (weekTitle2 == null) {
        break missingId;
      }

      // Casts the root again for the private rootView and passes notificationBackground, the same
      // object. Arguments follow the constructor's parameter order exactly.
      return new FragmentNotificationsBinding((ConstraintLayout) rootView, cardView,
          clicableLayoutDaily, clicableLayoutDetailed, clicableLayoutMonth, clicableLayoutNotes,
          clicableLayoutWeek, clicableLayoutfiscalizacao, clicableLayoutinfringement, clickToSelect,
          clickToSelectDetails, clickToSelectInfringement, clickToSelectMonth, clickToSelectNotes,
          clickToSelectWeek, clickableFiscalizacao, dayEnviar, dayExpanded, dayExportar, dayReport,
          daySelectFirst, daySelectSecond, daySendExpand, dayTitle1, dayTitle2, detailEnviar,
          detailExportar, detailSelectFirst, detailSelectSecond, detailSendExpand, detailTitle1,
          detailTitle2, detailedExpanded, detailedReport, enviarDay, enviarDetailed,
          enviarFiscalizacao, enviarInfringement, enviarMonth, enviarNotes, enviarWeek,
          enviarfiscalizacao, filesInfo, fiscalizacaoEnviar, fiscalizacaoExpanded,
          fiscalizacaoExportar, fiscalizacaoReportCard, fiscalizacaoSendExpand, heading,
          headingDetailed, headingFiscalizacao, headingMonth, headingNotes, headingWeek,
          headinginfringement, hiddenFiscalizacao, imageView10, imgDay, imgDetailed,
          imgFiscalizacao, imgMonth, imgNotes, imgWeek, imginfringement, infringementEnviar,
          infringementExpanded, infringementExportar, infringementSelectFirst,
          infringementSelectSecond, infringementSendExpand, infringementTitle1, infringementTitle2,
          infringementsReport, inputEmail, inputEmailDay, inputEmailDetailed,
          inputEmailInfringement, inputEmailMonth, inputEmailNotes, inputEmailWeek,
          inputEmailfiscalizacao, leayoutBody, linearLayout5, monthEnviar, monthExpanded,
          monthExportar, monthSelectFirst, monthSelectSecond, monthSendExpand, monthTitle1,
          monthTitle2, mothReport, notesEnviar, notesExpanded, notesExportar, notesReport,
          notesSelectFirst, notesSelectSecond, notesSendExpand, notesTitle1, notesTitle2,
          notificationBackground, pickDayBtn, pickDetailsBtn, pickMonthBtn, pickNotesBtn,
          pickWeekBtn, pickinfringementBtn, scrollView2, textRelatorios, textView, textView2,
          textoEscrevaEmail, weekEnviar, weekExpanded, weekExportar, weekReport, weekSelectFirst,
          weekSelectSecond, weekSendExpand, weekTitle1, weekTitle2);
    }
    // Reached only through a break, so id holds the first required ID whose lookup returned null.
    // getResourceName turns it into package:type/entry form, for example
    // com.app.lkolight:id/weekTitle2.
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins the fixed prefix and the resource name, giving "Missing required view with
    // ID: com.app.lkolight:id/weekTitle2" for the example above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
