package com.app.lkolight;

public final class R {
  private R() {}

  public static final class anim {
    private anim() {}

    public static final int nav_default_enter_anim = 2130772010;

    public static final int nav_default_exit_anim = 2130772011;

    public static final int nav_default_pop_enter_anim = 2130772012;

    public static final int nav_default_pop_exit_anim = 2130772013;
  }

  public static final class array {
    private array() {}

    public static final int androidcolors = 2130903040;

    public static final int com_google_android_gms_fonts_certs = 2130903041;

    public static final int com_google_android_gms_fonts_certs_dev = 2130903042;

    public static final int com_google_android_gms_fonts_certs_prod = 2130903043;

    public static final int preloaded_fonts = 2130903044;
  }

  public static final class color {
    private color() {}

    public static final int black = 2131099681;

    public static final int callBlue = 2131099694;

    public static final int color1 = 2131099699;

    public static final int color10 = 2131099700;

    public static final int color2 = 2131099701;

    public static final int color3 = 2131099702;

    public static final int color4 = 2131099703;

    public static final int color5 = 2131099704;

    public static final int color6 = 2131099705;

    public static final int color7 = 2131099706;

    public static final int color8 = 2131099707;

    public static final int color9 = 2131099708;

    public static final int colorLKO = 2131099709;

    public static final int enterprise_background = 2131099765;

    public static final int graphBlue = 2131099770;

    public static final int graphDBlue = 2131099771;

    public static final int graphLBlue = 2131099772;

    public static final int graphPurple = 2131099773;

    public static final int green = 2131099774;

    public static final int grey = 2131099775;

    public static final int light_grey = 2131099778;

    public static final int lko_color1 = 2131099779;

    public static final int omera_circle = 2131100303;

    public static final int omera_dark = 2131100304;

    public static final int omera_light = 2131100305;

    public static final int omera_selected = 2131100306;

    public static final int purple_200 = 2131100316;

    public static final int purple_500 = 2131100317;

    public static final int purple_700 = 2131100318;

    public static final int teal_200 = 2131100331;

    public static final int teal_700 = 2131100332;

    public static final int white = 2131100336;

    public static final int whitef = 2131100337;
  }

  public static final class dimen {
    private dimen() {}

    public static final int activity_horizontal_margin = 2131165265;

    public static final int activity_vertical_margin = 2131165266;

    public static final int fab_margin = 2131165333;
  }

  public static final class drawable {
    private drawable() {}

    public static final int available = 2131230840;

    public static final int background = 2131230843;

    public static final int background_bottombar = 2131230844;

    public static final int background_box = 2131230845;

    public static final int background_teste = 2131230846;

    public static final int baseline_access_time_24 = 2131230847;

    public static final int baseline_account_circle_24 = 2131230848;

    public static final int baseline_add_24 = 2131230849;

    public static final int baseline_arrow_back_24 = 2131230850;

    public static final int baseline_arrow_back_white = 2131230851;

    public static final int baseline_check_24 = 2131230852;

    public static final int baseline_delete_24 = 2131230853;

    public static final int baseline_directions_car_filled_20 = 2131230854;

    public static final int baseline_directions_car_filled_24 = 2131230855;

    public static final int baseline_edit_calendar_24 = 2131230856;

    public static final int baseline_edit_note_24 = 2131230857;

    public static final int baseline_edit_note_24_white = 2131230858;

    public static final int baseline_error_outline_24 = 2131230859;

    public static final int baseline_filter_alt_24 = 2131230860;

    public static final int baseline_help_center_24 = 2131230861;

    public static final int baseline_home_white_24 = 2131230862;

    public static final int baseline_info_24 = 2131230863;

    public static final int baseline_lightbulb_circle_24 = 2131230864;

    public static final int baseline_lock_person_24 = 2131230865;

    public static final int baseline_manage_accounts_24 = 2131230866;

    public static final int baseline_note_add_24 = 2131230867;

    public static final int baseline_pause_circle_filled_24 = 2131230868;

    public static final int baseline_person_24 = 2131230869;

    public static final int baseline_person_off_24 = 2131230870;

    public static final int baseline_person_on_24 = 2131230871;

    public static final int baseline_person_white_24 = 2131230872;

    public static final int baseline_play_circle_filled_24 = 2131230873;

    public static final int baseline_question_mark_24 = 2131230874;

    public static final int baseline_search_24 = 2131230875;

    public static final int baseline_settings_24 = 2131230876;

    public static final int baseline_settings_white_24 = 2131230877;

    public static final int baseline_sort_24 = 2131230878;

    public static final int baseline_sort_on_24 = 2131230879;

    public static final int caution = 2131230888;

    public static final int clock = 2131230890;

    public static final int customborderround = 2131230910;

    public static final int dailyview = 2131230911;

    public static final int danger = 2131230912;

    public static final int day = 2131230913;

    public static final int detailed = 2131230919;

    public static final int drivinghammer = 2131230920;

    public static final int eu = 2131230921;

    public static final int fabicon = 2131230922;

    public static final int finish = 2131230925;

    public static final int hat = 2131231175;

    public static final int ic_dashboard_black_24dp = 2131231181;

    public static final int ic_hide_pwd = 2131231182;

    public static final int ic_home_black_24dp = 2131231183;

    public static final int ic_home_white_24dp = 2131231184;

    public static final int ic_launcher_background = 2131231186;

    public static final int ic_launcher_foreground = 2131231187;

    public static final int ic_notifications_black_24dp = 2131231195;

    public static final int ic_show_pwd = 2131231197;

    public static final int icone_omera = 2131231198;

    public static final int infringement = 2131231199;

    public static final int lko_logo = 2131231200;

    public static final int local = 2131231201;

    public static final int logo = 2131231202;

    public static final int logo1 = 2131231203;

    public static final int martelos = 2131231215;

    public static final int month = 2131231226;

    public static final int moving = 2131231227;

    public static final int notes = 2131231266;

    public static final int omera_button = 2131231279;

    public static final int omera_logo = 2131231280;

    public static final int omera_whiteicon = 2131231281;

    public static final int omerahorizontal = 2131231282;

    public static final int phone = 2131231283;

    public static final int questionmark = 2131231284;

    public static final int report = 2131231285;

    public static final int rest = 2131231286;

    public static final int round_corner_layout = 2131231287;

    public static final int round_topcorner_layout = 2131231288;

    public static final int setad = 2131231289;

    public static final int setae = 2131231290;

    public static final int start = 2131231291;

    public static final int truck_temp_24 = 2131231295;

    public static final int week = 2131231296;
  }

  public static final class font {
    private font() {}

    public static final int calligraffitti = 2131296256;

    public static final int lilita_one = 2131296257;

    public static final int roboto_black = 2131296258;

    public static final int roboto_bold = 2131296259;

    public static final int roboto_light = 2131296260;

    public static final int roboto_medium = 2131296261;

    public static final int roboto_regular = 2131296262;

    public static final int roboto_thin = 2131296263;
  }

  public static final class id {
    private id() {}

    public static final int CompanyPassword = 2131361803;

    public static final int aboutBut = 2131361874;

    public static final int aboutus = 2131361875;

    public static final int accountPriveligies = 2131361910;

    public static final int accountType = 2131361911;

    public static final int accountTypeInfo = 2131361912;

    public static final int activeUserName = 2131361935;

    public static final int activityImage = 2131361936;

    public static final int addEntryText = 2131361939;

    public static final int addNote = 2131361940;

    public static final int adminAccess = 2131361943;

    public static final int availableHours = 2131361961;

    public static final int backToEnterprises = 2131361962;

    public static final int backToFilters = 2131361963;

    public static final int bottomNavigation = 2131361971;

    public static final int btnAddCompany = 2131361981;

    public static final int btnAddLicensePlate = 2131361982;

    public static final int button = 2131361983;

    public static final int buttonConfirmPassChange = 2131361984;

    public static final int buttonConfirmPassChangeMail = 2131361985;

    public static final int buttonEnterpriseRegister = 2131361986;

    public static final int buttonGoBack = 2131361987;

    public static final int buttonJourney = 2131361988;

    public static final int buttonLogin = 2131361989;

    public static final int buttonLogout = 2131361990;

    public static final int buttonPassChange = 2131361992;

    public static final int buttonPassChangeMail = 2131361993;

    public static final int buttonRegister = 2131361994;

    public static final int buttonTaxNumber = 2131361995;

    public static final int buttonYoutube = 2131361996;

    public static final int button_login = 2131361997;

    public static final int button_redirectToEnterprise = 2131361998;

    public static final int button_redirectToEnterpriseFromRegiser = 2131361999;

    public static final int calendarPicker = 2131362001;

    public static final int calendarView = 2131362002;

    public static final int cardView = 2131362006;

    public static final int ccp = 2131362009;

    public static final int changePass = 2131362018;

    public static final int changePassUI = 2131362019;

    public static final int checkBox = 2131362020;

    public static final int choose_company_btn = 2131362023;

    public static final int choose_plate_btn = 2131362024;

    public static final int clicableLayoutDaily = 2131362028;

    public static final int clicableLayoutDetailed = 2131362029;

    public static final int clicableLayoutMonth = 2131362030;

    public static final int clicableLayoutNotes = 2131362031;

    public static final int clicableLayoutWeek = 2131362032;

    public static final int clicableLayoutfiscalizacao = 2131362033;

    public static final int clicableLayoutinfringement = 2131362034;

    public static final int clickToSelect = 2131362035;

    public static final int clickToSelectDetails = 2131362036;

    public static final int clickToSelectInfringement = 2131362037;

    public static final int clickToSelectMonth = 2131362038;

    public static final int clickToSelectNotes = 2131362039;

    public static final int clickToSelectWeek = 2131362040;

    public static final int clickableFiscalizacao = 2131362041;

    public static final int clientEmail = 2131362042;

    public static final int clientName = 2131362043;

    public static final int clientState = 2131362044;

    public static final int clientType = 2131362045;

    public static final int clock = 2131362048;

    public static final int clock_previous = 2131362049;

    public static final int companyName = 2131362053;

    public static final int companyUsername = 2131362054;

    public static final int company_chooser_btn = 2131362055;

    public static final int company_name = 2131362056;

    public static final int company_name_home = 2131362057;

    public static final int confirmAccountType = 2131362059;

    public static final int confirm_journey = 2131362061;

    public static final int consentFrag = 2131362062;

    public static final int contacto = 2131362064;

    public static final int contactoTravado = 2131362065;

    public static final int contactoTravadoEmail = 2131362066;

    public static final int container = 2131362067;

    public static final int creationDate = 2131362077;

    public static final int current_selected_plate = 2131362079;

    public static final int dailyDrivingBar = 2131362083;

    public static final int dangerMessage = 2131362084;

    public static final int dangerPicture = 2131362085;

    public static final int dashboardFragment = 2131362087;

    public static final int dataDisplay = 2131362088;

    public static final int dayEnviar = 2131362090;

    public static final int dayExpanded = 2131362091;

    public static final int dayExportar = 2131362092;

    public static final int dayReport = 2131362093;

    public static final int daySelectFirst = 2131362094;

    public static final int daySelectSecond = 2131362095;

    public static final int daySendExpand = 2131362096;

    public static final int dayTitle1 = 2131362097;

    public static final int dayTitle2 = 2131362098;

    public static final int delete_company_btn = 2131362103;

    public static final int delete_plates_btn = 2131362104;

    public static final int detailEnviar = 2131362112;

    public static final int detailExportar = 2131362113;

    public static final int detailSelectFirst = 2131362114;

    public static final int detailSelectSecond = 2131362115;

    public static final int detailSendExpand = 2131362116;

    public static final int detailTitle1 = 2131362117;

    public static final int detailTitle2 = 2131362118;

    public static final int detailedDay = 2131362119;

    public static final int detailedDuration = 2131362120;

    public static final int detailedExpanded = 2131362121;

    public static final int detailedReport = 2131362122;

    public static final int detailedState = 2131362123;

    public static final int detailedTime = 2131362124;

    public static final int domicilio = 2131362133;

    public static final int drivingHours = 2131362142;

    public static final int editButtonTxt = 2131362148;

    public static final int editEnterprise = 2131362149;

    public static final int editNote = 2131362150;

    public static final int editUser = 2131362152;

    public static final int edit_text_cmp = 2131362154;

    public static final int email = 2131362156;

    public static final int empresaEmail = 2131362158;

    public static final int enterprise = 2131362164;

    public static final int enterpriseContainer = 2131362165;

    public static final int enterpriseEmail = 2131362166;

    public static final int enterpriseInfo = 2131362167;

    public static final int enterpriseLocal = 2131362168;

    public static final int enterpriseLocation = 2131362169;

    public static final int enterpriseLocationShow = 2131362170;

    public static final int enterpriseLoginButton = 2131362171;

    public static final int enterpriseLoginPassword = 2131362172;

    public static final int enterpriseLoginUsername = 2131362173;

    public static final int enterpriseName = 2131362174;

    public static final int enterpriseNameShow = 2131362175;

    public static final int enterpriseNameTitle = 2131362176;

    public static final int enterprisePhone = 2131362177;

    public static final int enviarDay = 2131362178;

    public static final int enviarDetailed = 2131362179;

    public static final int enviarFiscalizacao = 2131362180;

    public static final int enviarInfringement = 2131362181;

    public static final int enviarMonth = 2131362182;

    public static final int enviarNotes = 2131362183;

    public static final int enviarWeek = 2131362184;

    public static final int enviarfiscalizacao = 2131362185;

    public static final int etCompanyName = 2131362186;

    public static final int etLicensePlate = 2131362187;

    public static final int fabClock = 2131362191;

    public static final int fabHammer = 2131362192;

    public static final int fabLogo = 2131362193;

    public static final int fabNoShift = 2131362194;

    public static final int fabQuestionMark = 2131362195;

    public static final int fabRest = 2131362196;

    public static final int filesInfo = 2131362199;

    public static final int filtersLayout = 2131362204;

    public static final int fiscalizacaoEnviar = 2131362205;

    public static final int fiscalizacaoExpanded = 2131362206;

    public static final int fiscalizacaoExportar = 2131362207;

    public static final int fiscalizacaoReportCard = 2131362208;

    public static final int fiscalizacaoSendExpand = 2131362209;

    public static final int fragment_daily = 2131362221;

    public static final int from_time = 2131362222;

    public static final int full_name = 2131362224;

    public static final int full_name_home = 2131362225;

    public static final int full_name_profile = 2131362226;

    public static final int function_image = 2131362228;

    public static final int goBack = 2131362231;

    public static final int hammer = 2131362238;

    public static final int hammerHours = 2131362239;

    public static final int hammer_previous = 2131362240;

    public static final int heading = 2131362242;

    public static final int headingDetailed = 2131362243;

    public static final int headingFiscalizacao = 2131362244;

    public static final int headingMonth = 2131362245;

    public static final int headingNotes = 2131362246;

    public static final int headingWeek = 2131362247;

    public static final int headinginfringement = 2131362248;

    public static final int helpTips = 2131362249;

    public static final int hiddenFiscalizacao = 2131362250;

    public static final int hiperlinkConsent = 2131362252;

    public static final int idBarChart = 2131362261;

    public static final int imageView = 2131362266;

    public static final int imageView10 = 2131362267;

    public static final int imageView11 = 2131362268;

    public static final int imageView12 = 2131362269;

    public static final int imageView2 = 2131362270;

    public static final int imageView3 = 2131362271;

    public static final int imageView4 = 2131362272;

    public static final int imageView5 = 2131362273;

    public static final int imageView6 = 2131362274;

    public static final int imageView7 = 2131362275;

    public static final int imageView8 = 2131362276;

    public static final int imageView9 = 2131362277;

    public static final int imagemEdit = 2131362280;

    public static final int imgDay = 2131362281;

    public static final int imgDetailed = 2131362282;

    public static final int imgFiscalizacao = 2131362283;

    public static final int imgMonth = 2131362284;

    public static final int imgNotes = 2131362285;

    public static final int imgWeek = 2131362286;

    public static final int imginfringement = 2131362289;

    public static final int inactiveIcon = 2131362291;

    public static final int infringementEnviar = 2131362295;

    public static final int infringementExpanded = 2131362296;

    public static final int infringementExportar = 2131362297;

    public static final int infringementSelectFirst = 2131362298;

    public static final int infringementSelectSecond = 2131362299;

    public static final int infringementSendExpand = 2131362300;

    public static final int infringementTitle1 = 2131362301;

    public static final int infringementTitle2 = 2131362302;

    public static final int infringementsReport = 2131362303;

    public static final int inputData = 2131362304;

    public static final int inputEmail = 2131362305;

    public static final int inputEmailDay = 2131362306;

    public static final int inputEmailDetailed = 2131362307;

    public static final int inputEmailInfringement = 2131362308;

    public static final int inputEmailMonth = 2131362309;

    public static final int inputEmailNotes = 2131362310;

    public static final int inputEmailWeek = 2131362311;

    public static final int inputEmailfiscalizacao = 2131362312;

    public static final int journeyEndTime = 2131362318;

    public static final int journeyNote = 2131362319;

    public static final int journeyStartTime = 2131362320;

    public static final int km = 2131362323;

    public static final int kmEndInput = 2131362324;

    public static final int lastJourneyTime = 2131362326;

    public static final int leayoutBody = 2131362328;

    public static final int licensePlateChooser_btn = 2131362332;

    public static final int linearLayout = 2131362337;

    public static final int linearLayout10 = 2131362338;

    public static final int linearLayout11 = 2131362339;

    public static final int linearLayout12 = 2131362340;

    public static final int linearLayout13 = 2131362341;

    public static final int linearLayout14 = 2131362342;

    public static final int linearLayout15 = 2131362343;

    public static final int linearLayout16 = 2131362344;

    public static final int linearLayout17 = 2131362345;

    public static final int linearLayout18 = 2131362346;

    public static final int linearLayout2 = 2131362347;

    public static final int linearLayout3 = 2131362348;

    public static final int linearLayout4 = 2131362349;

    public static final int linearLayout5 = 2131362350;

    public static final int linearLayout6 = 2131362351;

    public static final int linearLayout7 = 2131362352;

    public static final int linearLayout8 = 2131362353;

    public static final int linearLayout9 = 2131362354;

    public static final int linearLayout_ = 2131362355;

    public static final int list_view_cmp = 2131362360;

    public static final int lkoLogOut = 2131362361;

    public static final int loadingInfo = 2131362362;

    public static final int loadingInfo2 = 2131362363;

    public static final int location = 2131362365;

    public static final int locationEndInput = 2131362366;

    public static final int logoImg = 2131362367;

    public static final int ly_nif_company = 2131362369;

    public static final int materialCardView = 2131362375;

    public static final int missingCard = 2131362401;

    public static final int missingLocal = 2131362402;

    public static final int missingPhone = 2131362403;

    public static final int mobile_navigation = 2131362404;

    public static final int mobile_navigation_enterprise = 2131362405;

    public static final int monthEnviar = 2131362406;

    public static final int monthExpanded = 2131362407;

    public static final int monthExportar = 2131362408;

    public static final int monthSelectFirst = 2131362409;

    public static final int monthSelectSecond = 2131362410;

    public static final int monthSendExpand = 2131362411;

    public static final int monthTitle1 = 2131362412;

    public static final int monthTitle2 = 2131362413;

    public static final int mothReport = 2131362420;

    public static final int nameSearch = 2131362446;

    public static final int nameSearchLayout = 2131362447;

    public static final int nameUser = 2131362448;

    public static final int nav_host_fragment = 2131362450;

    public static final int nav_host_fragment_enterprises = 2131362452;

    public static final int nav_view = 2131362453;

    public static final int navigation_dashboard = 2131362467;

    public static final int navigation_enterprise_home = 2131362460;

    public static final int navigation_enterprise_settings = 2131362461;

    public static final int navigation_enterprise_users = 2131362462;

    public static final int navigation_home = 2131362464;

    public static final int navigation_notifications = 2131362465;

    public static final int navigation_settings = 2131362466;

    public static final int newPass1 = 2131362470;

    public static final int newPass2 = 2131362471;

    public static final int noNotesInfo = 2131362472;

    public static final int no_function = 2131362475;

    public static final int no_function_previous = 2131362476;

    public static final int notClock = 2131362480;

    public static final int notHammer = 2131362481;

    public static final int notNoShift = 2131362482;

    public static final int notRest = 2131362483;

    public static final int noteBody = 2131362484;

    public static final int noteHour = 2131362485;

    public static final int notesEnviar = 2131362486;

    public static final int notesExpanded = 2131362487;

    public static final int notesExportar = 2131362488;

    public static final int notesReport = 2131362489;

    public static final int notesRv = 2131362490;

    public static final int notesSelectFirst = 2131362491;

    public static final int notesSelectSecond = 2131362492;

    public static final int notesSendExpand = 2131362493;

    public static final int notesText = 2131362494;

    public static final int notesTitle1 = 2131362495;

    public static final int notesTitle2 = 2131362496;

    public static final int notification_background = 2131362497;

    public static final int nrContribuinte = 2131362500;

    public static final int nrFuncionarios = 2131362501;

    public static final int nrTelefone = 2131362502;

    public static final int nrTravado = 2131362503;

    public static final int oldPass = 2131362505;

    public static final int password = 2131362517;

    public static final int pickDayBtn = 2131362523;

    public static final int pickDetailsBtn = 2131362524;

    public static final int pickMonthBtn = 2131362525;

    public static final int pickNotesBtn = 2131362526;

    public static final int pickWeekBtn = 2131362527;

    public static final int pickinfringementBtn = 2131362528;

    public static final int profileBut = 2131362534;

    public static final int progressBar = 2131362535;

    public static final int progressBarAvailable = 2131362536;

    public static final int progressBarHammer = 2131362537;

    public static final int progressBarRest = 2131362538;

    public static final int questionmark_previous = 2131362541;

    public static final int recyclerViewCompanies = 2131362545;

    public static final int recyclerViewLicensePlates = 2131362546;

    public static final int registeredSince = 2131362548;

    public static final int reportImg = 2131362549;

    public static final int rest = 2131362550;

    public static final int restHours = 2131362551;

    public static final int rest_previous = 2131362552;

    public static final int rvDetailedReports = 2131362564;

    public static final int rvEnterpriseDashboard = 2131362565;

    public static final int rvNotesReports = 2131362566;

    public static final int rvUserList = 2131362567;

    public static final int rvUsers = 2131362568;

    public static final int rvUsersFromEnterprise = 2131362569;

    public static final int scrollView2 = 2131362580;

    public static final int scrollView3 = 2131362581;

    public static final int searchEnterprise = 2131362583;

    public static final int searchIcon = 2131362584;

    public static final int searchUsers = 2131362585;

    public static final int showDanger = 2131362617;

    public static final int showDate = 2131362618;

    public static final int showDateRange = 2131362619;

    public static final int showReportType = 2131362621;

    public static final int showWarning = 2131362623;

    public static final int sortIcon = 2131362634;

    public static final int startJourneyTime = 2131362650;

    public static final int submitEnterprise = 2131362659;

    public static final int taxNum = 2131362676;

    public static final int taxNumber = 2131362677;

    public static final int terms = 2131362678;

    public static final int textBeginEnd = 2131362682;

    public static final int textFunction = 2131362684;

    public static final int textOu = 2131362685;

    public static final int textToJourney = 2131362689;

    public static final int textView = 2131362691;

    public static final int textView2 = 2131362692;

    public static final int textView3 = 2131362693;

    public static final int textView4 = 2131362694;

    public static final int textView5 = 2131362695;

    public static final int textView6 = 2131362696;

    public static final int textView7 = 2131362697;

    public static final int text_Relatorios = 2131362703;

    public static final int text_Relatorios3 = 2131362704;

    public static final int text_view_cmp = 2131362708;

    public static final int textoEscrevaEmail = 2131362715;

    public static final int timeDriving = 2131362717;

    public static final int timer_home = 2131362718;

    public static final int title = 2131362719;

    public static final int titleCard = 2131362720;

    public static final int to_time = 2131362723;

    public static final int toggleVis = 2131362725;

    public static final int totalsText = 2131362728;

    public static final int travadoFrag = 2131362737;

    public static final int tvCompanyBoxTitle = 2131362739;

    public static final int tvCurrentCompany = 2131362740;

    public static final int tvCurrentPlate = 2131362741;

    public static final int tvLicenseBoxTitle = 2131362742;

    public static final int tvLicensePlate = 2131362743;

    public static final int tvSelectedCompany = 2131362744;

    public static final int updateUser = 2131362750;

    public static final int userEmail = 2131362752;

    public static final int userImage = 2131362753;

    public static final int userName = 2131362754;

    public static final int userNameDisplay = 2131362755;

    public static final int userPhone = 2131362756;

    public static final int username = 2131362757;

    public static final int view = 2131362760;

    public static final int warningMessage = 2131362769;

    public static final int warningPicture = 2131362770;

    public static final int warningView = 2131362771;

    public static final int weekEnviar = 2131362772;

    public static final int weekExpanded = 2131362773;

    public static final int weekExportar = 2131362774;

    public static final int weekReport = 2131362775;

    public static final int weekSelectFirst = 2131362776;

    public static final int weekSelectSecond = 2131362777;

    public static final int weekSendExpand = 2131362778;

    public static final int weekTitle1 = 2131362779;

    public static final int weekTitle2 = 2131362780;
  }

  public static final class layout {
    private layout() {}

    public static final int activity_change_state_clock = 2131558428;

    public static final int activity_change_state_no_function = 2131558429;

    public static final int activity_enterprise = 2131558430;

    public static final int activity_enterprise_login = 2131558431;

    public static final int activity_enterprise_register = 2131558432;

    public static final int activity_main = 2131558433;

    public static final int activity_my = 2131558434;

    public static final int activity_my2 = 2131558435;

    public static final int activity_notification_controller = 2131558436;

    public static final int activity_register = 2131558437;

    public static final int activity_start = 2131558438;

    public static final int confirm_end_journey = 2131558441;

    public static final int confirm_end_journey_extra_info = 2131558442;

    public static final int confirm_enterprise = 2131558443;

    public static final int confirm_function_change = 2131558444;

    public static final int dialog_searchable_spinner = 2131558461;

    public static final int fragment_admin = 2131558463;

    public static final int fragment_company = 2131558464;

    public static final int fragment_consent = 2131558465;

    public static final int fragment_dailyhistory = 2131558466;

    public static final int fragment_dashboard = 2131558467;

    public static final int fragment_detailed_report = 2131558468;

    public static final int fragment_enterprise = 2131558469;

    public static final int fragment_enterprise_dashboard = 2131558470;

    public static final int fragment_enterprise_profile = 2131558471;

    public static final int fragment_enterprise_settings = 2131558472;

    public static final int fragment_enterprise_users = 2131558473;

    public static final int fragment_help_tips = 2131558474;

    public static final int fragment_home = 2131558475;

    public static final int fragment_license_plate = 2131558476;

    public static final int fragment_notes_report = 2131558477;

    public static final int fragment_notifications = 2131558478;

    public static final int fragment_pass_change = 2131558479;

    public static final int fragment_profile = 2131558480;

    public static final int fragment_report = 2131558481;

    public static final int fragment_selected_enterprise = 2131558482;

    public static final int fragment_settings = 2131558483;

    public static final int fragment_startjourney = 2131558484;

    public static final int fragment_travado = 2131558485;

    public static final int item_companies = 2131558486;

    public static final int item_dashboard_users = 2131558487;

    public static final int item_detailed = 2131558488;

    public static final int item_note = 2131558489;

    public static final int item_user = 2131558490;

    public static final int item_users = 2131558491;

    public static final int license_plate_item = 2131558496;

    public static final int location_disclosure = 2131558497;

    public static final int new_version_popup = 2131558550;

    public static final int notification_layout = 2131558553;

    public static final int popup_add_note = 2131558567;

    public static final int popup_client_help = 2131558568;

    public static final int popup_end_journey = 2131558569;

    public static final int popup_no_permission = 2131558570;

    public static final int teste = 2131558575;
  }

  public static final class menu {
    private menu() {}

    public static final int bottom_nav_enterprise = 2131689472;

    public static final int bottom_nav_menu = 2131689473;
  }

  public static final class mipmap {
    private mipmap() {}

    public static final int ic_launcher = 2131755008;

    public static final int ic_launcher_round = 2131755009;
  }

  public static final class navigation {
    private navigation() {}

    public static final int mobile_navigation = 2131820544;

    public static final int mobile_navigation_enterprise = 2131820545;
  }

  public static final class string {
    private string() {}

    public static final int Perfil = 2132017152;

    public static final int about_us = 2132017180;

    public static final int accountType = 2132017181;

    public static final int activeState = 2132017182;

    public static final int add_note = 2132017183;

    public static final int add_plate_btn = 2132017184;

    public static final int additional_entries = 2132017185;

    public static final int adicionar_km = 2132017186;

    public static final int adminPageTitle = 2132017187;

    public static final int afiliation = 2132017188;

    public static final int appEnterpriseName = 2132017190;

    public static final int app_name = 2132017191;

    public static final int are_you_sure_you_want_to_end_your_current_journey = 2132017193;

    public static final int assista_ao_tutorial_de_funcionamento = 2132017194;

    public static final int birthdate = 2132017195;

    public static final int buttonConfirm = 2132017202;

    public static final int cancelar = 2132017203;

    public static final int changing_function = 2132017204;

    public static final int checkActivities = 2132017208;

    public static final int choose_company = 2132017209;

    public static final int choose_company_select = 2132017210;

    public static final int choose_license_plate_msg = 2132017211;

    public static final int choose_your_company = 2132017212;

    public static final int choose_your_license_plate = 2132017213;

    public static final int cliqueParaEscolherData = 2132017216;

    public static final int clock = 2132017217;

    public static final int company = 2132017236;

    public static final int companyName = 2132017237;

    public static final int company_added = 2132017238;

    public static final int company_name = 2132017239;

    public static final int company_name_already_exists = 2132017240;

    public static final int company_name_placeholder = 2132017241;

    public static final int cones_e_s_mbolos = 2132017242;

    public static final int confirm_function = 2132017243;

    public static final int confirmar = 2132017244;

    public static final int consent = 2132017245;

    public static final int contacto = 2132017246;

    public static final int criarEmpresa = 2132017248;

    public static final int currently_ongoing = 2132017249;

    public static final int dateRange = 2132017250;

    public static final int dayStartEnd = 2132017251;

    public static final int default_web_client_id = 2132017252;

    public static final int definicoes = 2132017253;

    public static final int delete_plates_btn = 2132017254;

    public static final int domicilio = 2132017256;

    public static final int driveTimeHomePage = 2132017257;

    public static final int driver = 2132017258;

    public static final int driver_name = 2132017259;

    public static final int editEnterprise = 2132017260;

    public static final int editarEmpresa = 2132017261;

    public static final int editarUser = 2132017262;

    public static final int emTurnoDesde = 2132017263;

    public static final int email = 2132017264;

    public static final int emailClientPicker = 2132017265;

    public static final int emailEmpresa = 2132017266;

    public static final int emailHint = 2132017267;

    public static final int emailShow = 2132017268;

    public static final int endJourneyInfo = 2132017269;

    public static final int end_journey_informations = 2132017270;

    public static final int end_journey_warning = 2132017271;

    public static final int end_of_journey = 2132017272;

    public static final int end_of_last_journey = 2132017273;

    public static final int enterpriseConfirmText = 2132017274;

    public static final int enterpriseEmail = 2132017275;

    public static final int enterpriseEmailInfo = 2132017276;

    public static final int enterpriseHelp = 2132017277;

    public static final int enterpriseHelpInfo = 2132017278;

    public static final int enterpriseLocalInfo = 2132017279;

    public static final int enterpriseLocationInfo = 2132017280;

    public static final int enterpriseLogin = 2132017281;

    public static final int enterpriseName = 2132017282;

    public static final int enterprisePhoneInfo = 2132017283;

    public static final int enterprisePopUpInfo = 2132017284;

    public static final int enterpriseProfile = 2132017285;

    public static final int enterpriseTaxNumber = 2132017286;

    public static final int enterpriseTitle = 2132017287;

    public static final int enterprises = 2132017288;

    public static final int et_license_plate = 2132017291;

    public static final int exampleMail = 2132017292;

    public static final int example_name = 2132017293;

    public static final int firebase_database_url = 2132017300;

    public static final int fiscalizacaoFuncInfo = 2132017301;

    public static final int fiscalizacaoReport = 2132017302;

    public static final int footerPage = 2132017303;

    public static final int from = 2132017304;

    public static final int fullName = 2132017305;

    public static final int function_changed_to = 2132017306;

    public static final int function_placeholder = 2132017307;

    public static final int gcm_defaultSenderId = 2132017308;

    public static final int gerandoRel = 2132017309;

    public static final int goBackUsers = 2132017310;

    public static final int google_api_key = 2132017311;

    public static final int google_app_id = 2132017312;

    public static final int google_crash_reporting_api_key = 2132017313;

    public static final int google_storage_bucket = 2132017314;

    public static final int guardar = 2132017315;

    public static final int hammer = 2132017316;

    public static final int hello_blank_fragment = 2132017317;

    public static final int hello_first_fragment = 2132017318;

    public static final int hello_second_fragment = 2132017319;

    public static final int homepageDangerMessage = 2132017321;

    public static final int homepageWarningMessage = 2132017322;

    public static final int inJourney = 2132017324;

    public static final int inactiveState = 2132017325;

    public static final int informations = 2132017326;

    public static final int inicioDeTurno = 2132017327;

    public static final int insert_here_notes_of_the_journey = 2132017328;

    public static final int journeyNote = 2132017330;

    public static final int km = 2132017331;

    public static final int kmHint = 2132017332;

    public static final int license_plate_added = 2132017333;

    public static final int license_plate_already_exists = 2132017334;

    public static final int license_plate_not_valid = 2132017335;

    public static final int loadingUsers = 2132017336;

    public static final int local = 2132017337;

    public static final int localidade = 2132017338;

    public static final int location_disclosure = 2132017339;

    public static final int location_permission = 2132017340;

    public static final int loggedUserName = 2132017341;

    public static final int login = 2132017342;

    public static final int loginEmpresas = 2132017343;

    public static final int logout = 2132017344;

    public static final int lorem_ipsum = 2132017345;

    public static final int makeCall = 2132017357;

    public static final int manage_profile = 2132017358;

    public static final int martelos = 2132017359;

    public static final int maxDateRange = 2132017382;

    public static final int missingData = 2132017383;

    public static final int mudar_password = 2132017446;

    public static final int mudar_password_email = 2132017447;

    public static final int name = 2132017448;

    public static final int new_update_text = 2132017451;

    public static final int noClients = 2132017452;

    public static final int noCompanyWarning = 2132017453;

    public static final int noEnterpriseWarning = 2132017454;

    public static final int noJourneyHome = 2132017455;

    public static final int noNotesInfo = 2132017456;

    public static final int noPermissionBody = 2132017457;

    public static final int noPermissionTitle = 2132017458;

    public static final int noPlateWarning = 2132017459;

    public static final int no_function = 2132017460;

    public static final int no_function_selected = 2132017461;

    public static final int nomeEmpresa = 2132017463;

    public static final int nomeShow = 2132017464;

    public static final int nome_completo = 2132017465;

    public static final int notEnterpriseAcc = 2132017466;

    public static final int notInJourney = 2132017467;

    public static final int nota = 2132017468;

    public static final int noteAddHint = 2132017469;

    public static final int notesDailyHistory = 2132017470;

    public static final int notesReport = 2132017471;

    public static final int nova_atuali = 2132017472;

    public static final int operacaoCancelada = 2132017473;

    public static final int password = 2132017474;

    public static final int permissionInfo = 2132017480;

    public static final int phone = 2132017481;

    public static final int placeholder_text = 2132017482;

    public static final int plate = 2132017483;

    public static final int please_finish_journey = 2132017484;

    public static final int please_select_function = 2132017485;

    public static final int please_start_journey = 2132017486;

    public static final int previous = 2132017487;

    public static final int profile = 2132017488;

    public static final int project_id = 2132017489;

    public static final int questionMark = 2132017490;

    public static final int register = 2132017491;

    public static final int reportSendInfo = 2132017492;

    public static final int reportType = 2132017493;

    public static final int rest = 2132017494;

    public static final int resting_until_now = 2132017495;

    public static final int s_mbolos = 2132017496;

    public static final int search = 2132017497;

    public static final int select_country = 2132017503;

    public static final int select_function = 2132017504;

    public static final int selectedCompany = 2132017505;

    public static final int sendEmail = 2132017506;

    public static final int settings = 2132017507;

    public static final int showDay = 2132017508;

    public static final int since = 2132017511;

    public static final int start_journey = 2132017512;

    public static final int start_of_journey = 2132017513;

    public static final int stateShow = 2132017514;

    public static final int taxNumberInputInfo = 2132017516;

    public static final int termosDeUtilizacao = 2132017517;

    public static final int termosDeUtilizacaoBody = 2132017518;

    public static final int the_location_permission_is_requested_in_order_to_get_and_store_in_our_servers_the_start_location_of_a_trip_journey = 2132017519;

    public static final int timer = 2132017520;

    public static final int title_activity_enterprise2 = 2132017521;

    public static final int title_activity_enterprise_register = 2132017522;

    public static final int title_dashboard = 2132017523;

    public static final int title_home = 2132017524;

    public static final int title_notifications = 2132017525;

    public static final int title_relatorios = 2132017526;

    public static final int title_vistaDiaria = 2132017527;

    public static final int to = 2132017528;

    public static final int under_construction_placeholder_for_in_between_shifts = 2132017529;

    public static final int userEnterprise = 2132017530;

    public static final int username = 2132017531;

    public static final int users = 2132017532;

    public static final int usersTitle = 2132017533;

    public static final int voltar_atr_s = 2132017534;

    public static final int waitPls = 2132017535;

    public static final int workers = 2132017536;

    public static final int youtube_link = 2132017537;
  }

  public static final class style {
    private style() {}

    public static final int AlertDialog = 2132082688;

    public static final int Theme_LKOLight = 2132083230;

    public static final int Theme_LKOLight_AppBarOverlay = 2132083231;

    public static final int Theme_LKOLight_NoActionBar = 2132083232;

    public static final int Theme_LKOLight_PopupOverlay = 2132083233;
  }

  public static final class xml {
    private xml() {}

    public static final int backup_rules = 2132213760;

    public static final int data_extraction_rules = 2132213761;

    public static final int provider_paths = 2132213763;
  }
}
