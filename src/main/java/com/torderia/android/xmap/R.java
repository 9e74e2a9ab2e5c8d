package com.torderia.android.xmap;

public final class R {
    private R() {}

    public static final class anim {
        public static final int rotate = 0x7f010024;

        private anim() {}
    }

    public static final class color {
        public static final int black = 0x7f050021;
        public static final int blue = 0x7f050022;
        public static final int colorPrimary = 0x7f050030;
        public static final int colorPrimaryVariant = 0x7f050031;
        public static final int red = 0x7f050250;
        public static final int teal_200 = 0x7f05025d;
        public static final int teal_700 = 0x7f05025e;
        public static final int white = 0x7f050264;
        public static final int yellow = 0x7f050265;

        private color() {}
    }

    public static final class dimen {
        public static final int fab_margin = 0x7f060093;
        public static final int text_margin = 0x7f060255;

        private dimen() {}
    }

    public static final class drawable {
        public static final int bg_bottom_controller = 0x7f070058;
        public static final int bg_circle_icon = 0x7f070059;
        public static final int bg_circle_icon_normal = 0x7f07005a;
        public static final int bg_edit = 0x7f07005b;
        public static final int bg_edit_color_stroke = 0x7f07005c;
        public static final int bg_edit_stroke = 0x7f07005d;
        public static final int bg_et_login = 0x7f07005e;
        public static final int bg_logout_button = 0x7f07005f;
        public static final int bg_luopan_selector = 0x7f070060;
        public static final int bg_mark_controller = 0x7f070061;
        public static final int bg_member_bar = 0x7f070062;
        public static final int bg_member_icon_circle = 0x7f070063;
        public static final int bg_member_open_button = 0x7f070064;
        public static final int bg_member_plan_selector = 0x7f070065;
        public static final int bg_member_section = 0x7f070066;
        public static final int bg_mine_card = 0x7f070067;
        public static final int bg_promotion_feature = 0x7f070068;
        public static final int bg_promotion_share = 0x7f070069;
        public static final int bg_zoom = 0x7f07006a;
        public static final int blue_marker_view = 0x7f07006b;
        public static final int btn_2d_3d = 0x7f07006c;
        public static final int btn_err_selector = 0x7f070071;
        public static final int btn_full = 0x7f070072;
        public static final int btn_login = 0x7f070073;
        public static final int btn_nor_selector = 0x7f070074;
        public static final int btn_round_blue_selector = 0x7f070079;
        public static final int btn_round_gray = 0x7f07007a;
        public static final int btn_round_red_selector = 0x7f07007b;
        public static final int btn_round_selector = 0x7f07007c;
        public static final int btn_round_stroke_selector = 0x7f07007d;
        public static final int btn_round_yellow_selector = 0x7f07007e;
        public static final int btn_selector = 0x7f07007f;
        public static final int btn_selector_large = 0x7f070080;
        public static final int compass_0 = 0x7f070094;
        public static final int compass_1 = 0x7f070095;
        public static final int compass_10 = 0x7f070096;
        public static final int compass_11 = 0x7f070097;
        public static final int compass_12 = 0x7f070098;
        public static final int compass_13 = 0x7f070099;
        public static final int compass_14 = 0x7f07009a;
        public static final int compass_15 = 0x7f07009b;
        public static final int compass_16 = 0x7f07009c;
        public static final int compass_17 = 0x7f07009d;
        public static final int compass_18 = 0x7f07009e;
        public static final int compass_2 = 0x7f07009f;
        public static final int compass_3 = 0x7f0700a0;
        public static final int compass_4 = 0x7f0700a1;
        public static final int compass_5 = 0x7f0700a2;
        public static final int compass_6 = 0x7f0700a3;
        public static final int compass_7 = 0x7f0700a4;
        public static final int compass_8 = 0x7f0700a5;
        public static final int compass_9 = 0x7f0700a6;
        public static final int compass_bagua_01 = 0x7f0700a7;
        public static final int compass_bagua_02 = 0x7f0700a8;
        public static final int compass_bagua_03 = 0x7f0700a9;
        public static final int compass_bagua_04 = 0x7f0700aa;
        public static final int compass_bagua_05 = 0x7f0700ab;
        public static final int compass_bagua_06 = 0x7f0700ac;
        public static final int compass_sanhe_03 = 0x7f0700ad;
        public static final int compass_sanhe_04 = 0x7f0700ae;
        public static final int compass_sanyuan_01 = 0x7f0700af;
        public static final int compass_sanyuan_02 = 0x7f0700b0;
        public static final int compass_sanyuan_03 = 0x7f0700b1;
        public static final int compass_sanyuan_04 = 0x7f0700b2;
        public static final int compass_sanyuan_05 = 0x7f0700b3;
        public static final int compass_sanyuan_06 = 0x7f0700b4;
        public static final int compass_sanyuan_07 = 0x7f0700b5;
        public static final int compass_transparent_01 = 0x7f0700b6;
        public static final int compass_transparent_02 = 0x7f0700b7;
        public static final int compass_transparent_04 = 0x7f0700b8;
        public static final int compass_transparent_05 = 0x7f0700b9;
        public static final int compass_transparent_06 = 0x7f0700ba;
        public static final int compass_transparent_07 = 0x7f0700bb;
        public static final int compass_transparent_08 = 0x7f0700bc;
        public static final int compass_transparent_09 = 0x7f0700bd;
        public static final int compass_transparent_10 = 0x7f0700be;
        public static final int compass_transparent_11 = 0x7f0700bf;
        public static final int compass_transparent_12 = 0x7f0700c0;
        public static final int compass_transparent_13 = 0x7f0700c1;
        public static final int compass_transparent_14 = 0x7f0700c2;
        public static final int compass_transparent_15 = 0x7f0700c3;
        public static final int ic_alipay_square_logo = 0x7f0700cb;
        public static final int ic_callout_item_background = 0x7f0700cc;
        public static final int ic_close_white = 0x7f0700ce;
        public static final int ic_default_user_avatar = 0x7f0700cf;
        public static final int ic_launcher_background = 0x7f0700d1;
        public static final int ic_launcher_foreground = 0x7f0700d2;
        public static final int ic_lp_lock_gensui_selector = 0x7f0700d3;
        public static final int ic_lp_text_color_selector = 0x7f0700d4;
        public static final int ic_lp_zuoxiang = 0x7f0700d5;
        public static final int ic_luopan_add_image = 0x7f0700d6;
        public static final int ic_luopan_close = 0x7f0700d7;
        public static final int ic_member_radio_checked = 0x7f0700db;
        public static final int ic_member_radio_unchecked = 0x7f0700dc;
        public static final int ic_mk_text_color_selector = 0x7f0700dd;
        public static final int ic_pay_activation = 0x7f0700e2;
        public static final int ic_pay_alipay = 0x7f0700e3;
        public static final int ic_pay_wechat = 0x7f0700e4;
        public static final int ic_promotion_back = 0x7f0700e5;
        public static final int ic_promotion_cart = 0x7f0700e6;
        public static final int ic_promotion_detail = 0x7f0700e7;
        public static final int ic_promotion_done = 0x7f0700e8;
        public static final int ic_promotion_download = 0x7f0700e9;
        public static final int ic_promotion_invited = 0x7f0700ea;
        public static final int ic_promotion_service = 0x7f0700eb;
        public static final int ic_promotion_share = 0x7f0700ec;
        public static final int ic_promotion_share_step = 0x7f0700ed;
        public static final int ic_promotion_step = 0x7f0700ee;
        public static final int ic_promotion_withdraw = 0x7f0700ef;
        public static final int ic_promotion_withdraw_detail = 0x7f0700f0;
        public static final int ic_text_color_selector = 0x7f0700f1;
        public static final int ic_vip_diamond = 0x7f0700f2;
        public static final int member_pay_radio_selector = 0x7f070119;

        private drawable() {}
    }

    public static final class id {
        public static final int FirstFragment = 0x7f080005;
        public static final int SecondFragment = 0x7f08000d;
        public static final int action_FirstFragment_to_SecondFragment = 0x7f080036;
        public static final int action_SecondFragment_to_FirstFragment = 0x7f080037;
        public static final int action_settings = 0x7f080048;
        public static final int bottomLayout = 0x7f080069;
        public static final int btnAdd = 0x7f08006e;
        public static final int btnBack = 0x7f08006f;
        public static final int btnBackToLogin = 0x7f080070;
        public static final int btnCancel = 0x7f080071;
        public static final int btnClear = 0x7f080072;
        public static final int btnClose = 0x7f080073;
        public static final int btnCloseLuoPanSelector = 0x7f080074;
        public static final int btnConfirm = 0x7f080075;
        public static final int btnDaoHang = 0x7f080076;
        public static final int btnDeclinationMinus = 0x7f080077;
        public static final int btnDeclinationPlus = 0x7f080078;
        public static final int btnDelete = 0x7f080079;
        public static final int btnDetail = 0x7f08007a;
        public static final int btnDetails = 0x7f08007b;
        public static final int btnForgotPassword = 0x7f08007c;
        public static final int btnFullScreen = 0x7f08007d;
        public static final int btnGetCode = 0x7f08007e;
        public static final int btnHaiBa = 0x7f08007f;
        public static final int btnInvited = 0x7f080080;
        public static final int btnLogin = 0x7f080081;
        public static final int btnLogout = 0x7f080082;
        public static final int btnLuoPanAlpha = 0x7f080083;
        public static final int btnLuoPanChange = 0x7f080084;
        public static final int btnLuoPanCiChang = 0x7f080085;
        public static final int btnLuoPanExit = 0x7f080086;
        public static final int btnLuoPanFollow = 0x7f080087;
        public static final int btnLuoPanLock = 0x7f080088;
        public static final int btnLuoPanTianXinXian = 0x7f080089;
        public static final int btnLuoPanTieDi = 0x7f08008a;
        public static final int btnMark = 0x7f08008b;
        public static final int btnMarkCircle = 0x7f08008c;
        public static final int btnMarkExit = 0x7f08008d;
        public static final int btnMarkLine = 0x7f08008e;
        public static final int btnMarkPoint = 0x7f08008f;
        public static final int btnMarkPolygon = 0x7f080090;
        public static final int btnMarkSetting = 0x7f080091;
        public static final int btnMine = 0x7f080092;
        public static final int btnMyFavor = 0x7f080093;
        public static final int btnOpenMember = 0x7f080094;
        public static final int btnRegister = 0x7f080095;
        public static final int btnResetPassword = 0x7f080096;
        public static final int btnResetTianXinXian = 0x7f080097;
        public static final int btnReverse = 0x7f080098;
        public static final int btnRoadLine = 0x7f080099;
        public static final int btnSave = 0x7f08009a;
        public static final int btnSearch = 0x7f08009b;
        public static final int btnService = 0x7f08009c;
        public static final int btnSetting = 0x7f08009d;
        public static final int btnShare = 0x7f08009e;
        public static final int btnShowLuoPan = 0x7f08009f;
        public static final int btnShowMarkController = 0x7f0800a0;
        public static final int btnSkipLogin = 0x7f0800a1;
        public static final int btnToAlbum = 0x7f0800a2;
        public static final int btnToLogin = 0x7f0800a3;
        public static final int btnTools = 0x7f0800a4;
        public static final int btnUpdate = 0x7f0800a5;
        public static final int btnUse = 0x7f0800a6;
        public static final int btnWithdraw = 0x7f0800a7;
        public static final int btnWithdrawDetails = 0x7f0800a8;
        public static final int btn_show_contour = 0x7f0800a9;
        public static final int btn_show_water = 0x7f0800aa;
        public static final int cbUserAgreement = 0x7f0800b1;
        public static final int change2D3D = 0x7f0800b8;
        public static final int clLineColor = 0x7f0800c2;
        public static final int clLineSize = 0x7f0800c3;
        public static final int clTitleColor = 0x7f0800c4;
        public static final int clTitleSize = 0x7f0800c5;
        public static final int cltRootView = 0x7f0800cb;
        public static final int content = 0x7f0800db;
        public static final int drawView = 0x7f080107;
        public static final int etAccount = 0x7f080114;
        public static final int etActivationCode = 0x7f080115;
        public static final int etCode = 0x7f080116;
        public static final int etConfirmPassword = 0x7f080117;
        public static final int etConfirmPw = 0x7f080118;
        public static final int etDrawTitle = 0x7f080119;
        public static final int etLayerAddress = 0x7f08011a;
        public static final int etLayerName = 0x7f08011b;
        public static final int etLoginName = 0x7f08011c;
        public static final int etNewPassword = 0x7f08011d;
        public static final int etNewPw = 0x7f08011e;
        public static final int etOriginalPw = 0x7f08011f;
        public static final int etPassword = 0x7f080120;
        public static final int etSearchKey = 0x7f080121;
        public static final int etSearchLat = 0x7f080122;
        public static final int etSearchLon = 0x7f080123;
        public static final int fblInner = 0x7f080128;
        public static final int flySearchHistoryList = 0x7f080134;
        public static final int isShowShizi = 0x7f08015e;
        public static final int item_number = 0x7f080164;
        public static final int ivAddCustomLouPan = 0x7f080166;
        public static final int ivAlipayIcon = 0x7f080167;
        public static final int ivClose = 0x7f080168;
        public static final int ivDrawClear = 0x7f080169;
        public static final int ivDrawUnDo = 0x7f08016a;
        public static final int ivEdit = 0x7f08016b;
        public static final int ivHeader = 0x7f08016c;
        public static final int ivLayerIcon = 0x7f08016d;
        public static final int ivLineColor = 0x7f08016e;
        public static final int ivLuoPan = 0x7f08016f;
        public static final int ivMembershipIcon = 0x7f080170;
        public static final int ivTitleColor = 0x7f080171;
        public static final int layoutPartnerPromotion = 0x7f080176;
        public static final int leftController = 0x7f080178;
        public static final int list = 0x7f080180;
        public static final int locateMap = 0x7f080184;
        public static final int loginForm = 0x7f080187;
        public static final int lytAction = 0x7f080189;
        public static final int lytDrawBottom = 0x7f08018a;
        public static final int lytGeomagnetism = 0x7f08018b;
        public static final int lytLayerList = 0x7f08018c;
        public static final int lytLayerName = 0x7f08018d;
        public static final int lytLongClick = 0x7f08018e;
        public static final int lytLuoController = 0x7f08018f;
        public static final int lytLuoPanPanels = 0x7f080190;
        public static final int lytResultLayout = 0x7f080191;
        public static final int lytSittingFacingTokens = 0x7f080192;
        public static final int lytTianDiTuApproval = 0x7f080193;
        public static final int mapView = 0x7f080194;
        public static final int markPolygon = 0x7f080195;
        public static final int nav_graph = 0x7f0801d1;
        public static final int payActivationRow = 0x7f0801f6;
        public static final int payAlipayRow = 0x7f0801f7;
        public static final int payWechatRow = 0x7f0801f8;
        public static final int planLifetime = 0x7f0801fc;
        public static final int planMonthly = 0x7f0801fd;
        public static final int planYearly = 0x7f0801fe;
        public static final int rbActivation = 0x7f080205;
        public static final int rbAlipay = 0x7f080206;
        public static final int rbFollowBoth = 0x7f080207;
        public static final int rbFollowLuoPan = 0x7f080208;
        public static final int rbFollowMap = 0x7f080209;
        public static final int rbHistoryLayer = 0x7f08020a;
        public static final int rbMapLayer = 0x7f08020b;
        public static final int rbPenBlue = 0x7f08020c;
        public static final int rbPenRed = 0x7f08020d;
        public static final int rbPenYellow = 0x7f08020e;
        public static final int rbWechat = 0x7f08020f;
        public static final int registerForm = 0x7f080211;
        public static final int resetForm = 0x7f080212;
        public static final int rgFollow = 0x7f080214;
        public static final int rgLayerType = 0x7f080215;
        public static final int rgPenColor = 0x7f080216;
        public static final int rightController = 0x7f080218;
        public static final int rvLayerList = 0x7f080222;
        public static final int rvLuoPan = 0x7f080223;
        public static final int rvResultList = 0x7f080224;
        public static final int scanQrView = 0x7f080229;
        public static final int searchHistoryController = 0x7f080230;
        public static final int showHistory = 0x7f080243;
        public static final int showLayerPop = 0x7f080245;
        public static final int showMeasure = 0x7f080246;
        public static final int showStreetCamera = 0x7f080247;
        public static final int sliderDraw = 0x7f08024d;
        public static final int sliderExaggeration = 0x7f08024e;
        public static final int sliderTianXinXian = 0x7f08024f;
        public static final int swLockXuanZhuan = 0x7f080273;
        public static final int swRasterFilter = 0x7f080274;
        public static final int swShowShizi = 0x7f080275;
        public static final int swTrace = 0x7f080276;
        public static final int swZoom = 0x7f080277;
        public static final int tabLayoutFavor = 0x7f080278;
        public static final int tabLayoutSearchType = 0x7f080279;
        public static final int topController = 0x7f0802a3;
        public static final int tvActionSave = 0x7f0802ae;
        public static final int tvActionToggle = 0x7f0802af;
        public static final int tvAddress = 0x7f0802b0;
        public static final int tvAgreement = 0x7f0802b1;
        public static final int tvAnnotationCount = 0x7f0802b2;
        public static final int tvBalance = 0x7f0802b3;
        public static final int tvCategory = 0x7f0802b4;
        public static final int tvClear = 0x7f0802b5;
        public static final int tvCommission = 0x7f0802b6;
        public static final int tvCoordinate = 0x7f0802b7;
        public static final int tvDeclination = 0x7f0802b8;
        public static final int tvDeclinationValue = 0x7f0802b9;
        public static final int tvDegree = 0x7f0802ba;
        public static final int tvDelCustomLuoPan = 0x7f0802bb;
        public static final int tvDistanceHaiBa = 0x7f0802bc;
        public static final int tvDrawingCount = 0x7f0802bd;
        public static final int tvEmptyView = 0x7f0802be;
        public static final int tvExaggerationValue = 0x7f0802bf;
        public static final int tvInclination = 0x7f0802c0;
        public static final int tvIntensity = 0x7f0802c1;
        public static final int tvLayerAddress = 0x7f0802c2;
        public static final int tvLayerAddressExplain = 0x7f0802c3;
        public static final int tvLayerName = 0x7f0802c4;
        public static final int tvLayerUrl = 0x7f0802c5;
        public static final int tvLifetimePrice = 0x7f0802c6;
        public static final int tvLifetimeTitle = 0x7f0802c7;
        public static final int tvLineColorTitle = 0x7f0802c8;
        public static final int tvLineSize = 0x7f0802c9;
        public static final int tvLineSizeTitle = 0x7f0802ca;
        public static final int tvLogin = 0x7f0802cb;
        public static final int tvLongCLickAddress = 0x7f0802cc;
        public static final int tvLongClickSave = 0x7f0802cd;
        public static final int tvLongClickThird = 0x7f0802ce;
        public static final int tvLuoPanName = 0x7f0802cf;
        public static final int tvMarkerAttr = 0x7f0802d0;
        public static final int tvMarkerName = 0x7f0802d1;
        public static final int tvMarkerRemark = 0x7f0802d2;
        public static final int tvMarkerType = 0x7f0802d3;
        public static final int tvMeasurementCount = 0x7f0802d4;
        public static final int tvMembershipExpiry = 0x7f0802d5;
        public static final int tvMembershipStatus = 0x7f0802d6;
        public static final int tvMonthlyPrice = 0x7f0802d7;
        public static final int tvMonthlyTitle = 0x7f0802d8;
        public static final int tvName = 0x7f0802d9;
        public static final int tvNoSearchResult = 0x7f0802da;
        public static final int tvProtocolLinks = 0x7f0802db;
        public static final int tvSelectorTitle = 0x7f0802dc;
        public static final int tvSittingFacingDegrees = 0x7f0802dd;
        public static final int tvTitle = 0x7f0802de;
        public static final int tvTitleColorTitle = 0x7f0802df;
        public static final int tvTitleSize = 0x7f0802e0;
        public static final int tvTitleSizeTitle = 0x7f0802e1;
        public static final int tvToAMap = 0x7f0802e2;
        public static final int tvToBaidu = 0x7f0802e3;
        public static final int tvToTencent = 0x7f0802e4;
        public static final int tvVersionName = 0x7f0802e5;
        public static final int tvWithdrawing = 0x7f0802e6;
        public static final int tvWithdrawn = 0x7f0802e7;
        public static final int tvYearlyPrice = 0x7f0802e8;
        public static final int tvYearlyTitle = 0x7f0802e9;
        public static final int vAddLayer = 0x7f0802f1;
        public static final int vBottom = 0x7f0802f2;
        public static final int vClose = 0x7f0802f3;
        public static final int vCompass = 0x7f0802f4;
        public static final int vContact = 0x7f0802f5;
        public static final int vDeclinationAdjustController = 0x7f0802f6;
        public static final int vDeleteAccount = 0x7f0802f7;
        public static final int vDrawViewController = 0x7f0802f8;
        public static final int vExportImg = 0x7f0802f9;
        public static final int vLogo = 0x7f0802fa;
        public static final int vLongClickClose = 0x7f0802fb;
        public static final int vLuoPan2DView = 0x7f0802fc;
        public static final int vLuoPanController = 0x7f0802fd;
        public static final int vMapCenter = 0x7f0802fe;
        public static final int vMarkController = 0x7f0802ff;
        public static final int vMeasureController = 0x7f080300;
        public static final int vMembership = 0x7f080301;
        public static final int vMyAnnotations = 0x7f080302;
        public static final int vMyCommission = 0x7f080303;
        public static final int vMyDrawings = 0x7f080304;
        public static final int vMyFavor = 0x7f080305;
        public static final int vMyMeasurements = 0x7f080306;
        public static final int vPrivacyPolicy = 0x7f080307;
        public static final int vScanLayer = 0x7f080308;
        public static final int vSittingFacingPanel = 0x7f080309;
        public static final int vTianXinXian = 0x7f08030a;
        public static final int vTianXinXianSlider = 0x7f08030b;
        public static final int vTopView = 0x7f08030c;
        public static final int vUserAgreement = 0x7f08030d;
        public static final int vUserCard = 0x7f08030e;
        public static final int viewPager = 0x7f080311;
        public static final int webView = 0x7f080319;
        public static final int zoomIn = 0x7f080340;
        public static final int zoomOut = 0x7f080341;

        private id() {}
    }

    public static final class layout {
        public static final int activity_add_layer = 0x7f0b001c;
        public static final int activity_forget_password = 0x7f0b001e;
        public static final int activity_history_map = 0x7f0b001f;
        public static final int activity_login = 0x7f0b0020;
        public static final int activity_logo = 0x7f0b0021;
        public static final int activity_main = 0x7f0b0022;
        public static final int activity_member_center = 0x7f0b0023;
        public static final int activity_mine = 0x7f0b0024;
        public static final int activity_my_favor = 0x7f0b0025;
        public static final int activity_promotion = 0x7f0b0026;
        public static final int activity_register = 0x7f0b0027;
        public static final int activity_scan_qr_code = 0x7f0b0028;
        public static final int activity_search = 0x7f0b0029;
        public static final int activity_street_view_activity = 0x7f0b002a;
        public static final int activity_update_password = 0x7f0b002b;
        public static final int activity_webview_contact = 0x7f0b002c;
        public static final int dialog_activation_code = 0x7f0b003f;
        public static final int fragment_favor_list = 0x7f0b0040;
        public static final int fragment_measure = 0x7f0b0041;
        public static final int fragment_measure_list = 0x7f0b0042;
        public static final int fragment_search_addr = 0x7f0b0043;
        public static final int fragment_search_addr_list = 0x7f0b0044;
        public static final int fragment_search_locate = 0x7f0b0045;
        public static final int pop_map_layer = 0x7f0b0084;
        public static final int view_drawview_controller = 0x7f0b0098;
        public static final int view_edit_marker = 0x7f0b0099;
        public static final int view_img_view = 0x7f0b009a;
        public static final int view_item_favor = 0x7f0b009b;
        public static final int view_item_layer = 0x7f0b009c;
        public static final int view_item_luo_pan_category = 0x7f0b009d;
        public static final int view_item_luo_pan_divider = 0x7f0b009e;
        public static final int view_item_luo_pan_img = 0x7f0b009f;
        public static final int view_layer_image_info = 0x7f0b00a0;
        public static final int view_layer_list_info = 0x7f0b00a1;
        public static final int view_layer_selector = 0x7f0b00a2;
        public static final int view_luo_pan_controller = 0x7f0b00a3;
        public static final int view_luopan_selector = 0x7f0b00a4;
        public static final int view_map_setting = 0x7f0b00a5;
        public static final int view_map_tool = 0x7f0b00a6;
        public static final int view_mark_controller = 0x7f0b00a7;
        public static final int view_marker_pop = 0x7f0b00a8;
        public static final int view_measure_controller = 0x7f0b00a9;
        public static final int view_save_draw_list = 0x7f0b00aa;
        public static final int view_search_history_controller = 0x7f0b00ab;
        public static final int view_search_history_textview = 0x7f0b00ac;
        public static final int view_setting_mark_measure_selector = 0x7f0b00ad;
        public static final int view_third_party_map_selector = 0x7f0b00ae;

        private layout() {}
    }

    public static final class menu {
        public static final int menu_main = 0x7f0c0002;

        private menu() {}
    }

    public static final class mipmap {
        public static final int bg_login = 0x7f0d0000;
        public static final int ic_2d = 0x7f0d0002;
        public static final int ic_3d = 0x7f0d0003;
        public static final int ic_actvation = 0x7f0d0004;
        public static final int ic_add_layer = 0x7f0d0005;
        public static final int ic_album = 0x7f0d0006;
        public static final int ic_back = 0x7f0d0007;
        public static final int ic_close = 0x7f0d0008;
        public static final int ic_denggao = 0x7f0d0009;
        public static final int ic_dingwei = 0x7f0d000a;
        public static final int ic_draw = 0x7f0d000b;
        public static final int ic_draw_erase = 0x7f0d000c;
        public static final int ic_draw_revert = 0x7f0d000d;
        public static final int ic_edit = 0x7f0d000e;
        public static final int ic_exit_draw = 0x7f0d000f;
        public static final int ic_favor = 0x7f0d0010;
        public static final int ic_fullscreen = 0x7f0d0011;
        public static final int ic_launcher = 0x7f0d0012;
        public static final int ic_launcher_round = 0x7f0d0013;
        public static final int ic_layer = 0x7f0d0014;
        public static final int ic_layer_gaode = 0x7f0d0015;
        public static final int ic_layer_gaode_dianzi = 0x7f0d0016;
        public static final int ic_layer_tiandi = 0x7f0d0017;
        public static final int ic_layer_tiandi_dianzi = 0x7f0d0018;
        public static final int ic_login = 0x7f0d0019;
        public static final int ic_logo = 0x7f0d001a;
        public static final int ic_lp_change = 0x7f0d001b;
        public static final int ic_lp_cipianjiao = 0x7f0d001c;
        public static final int ic_lp_exit = 0x7f0d001d;
        public static final int ic_lp_gensui = 0x7f0d001e;
        public static final int ic_lp_lock = 0x7f0d001f;
        public static final int ic_lp_tianxin = 0x7f0d0020;
        public static final int ic_lp_touming = 0x7f0d0021;
        public static final int ic_lp_zoomin = 0x7f0d0022;
        public static final int ic_lp_zoomout = 0x7f0d0023;
        public static final int ic_luopan = 0x7f0d0024;
        public static final int ic_luwang = 0x7f0d0025;
        public static final int ic_ma_haibo = 0x7f0d0026;
        public static final int ic_map_compass = 0x7f0d0027;
        public static final int ic_mark = 0x7f0d0028;
        public static final int ic_mearsure = 0x7f0d0029;
        public static final int ic_mine = 0x7f0d002a;
        public static final int ic_mk_cirlce = 0x7f0d002b;
        public static final int ic_mk_exit = 0x7f0d002c;
        public static final int ic_mk_line = 0x7f0d002d;
        public static final int ic_mk_mark = 0x7f0d002e;
        public static final int ic_mk_point = 0x7f0d002f;
        public static final int ic_mk_polygon = 0x7f0d0030;
        public static final int ic_mk_setting = 0x7f0d0031;
        public static final int ic_pass = 0x7f0d0032;
        public static final int ic_scan_code = 0x7f0d0033;
        public static final int ic_search = 0x7f0d0034;
        public static final int ic_setting = 0x7f0d0035;
        public static final int ic_street = 0x7f0d0036;
        public static final int ic_tool = 0x7f0d0037;
        public static final int ic_warter = 0x7f0d0038;
        public static final int ic_water = 0x7f0d0039;
        public static final int ic_zoomin = 0x7f0d003a;
        public static final int ic_zoomout = 0x7f0d003b;
        public static final int right_arrow = 0x7f0d003e;
        public static final int tiedi = 0x7f0d003f;

        private mipmap() {}
    }

    public static final class navigation {
        public static final int nav_graph = 0x7f0e0000;

        private navigation() {}
    }

    public static final class string {
        public static final int action_settings = 0x7f10001b;
        public static final int app_name = 0x7f100020;
        public static final int first_fragment_label = 0x7f10003f;
        public static final int hello_blank_fragment = 0x7f100040;
        public static final int hello_first_fragment = 0x7f100041;
        public static final int hello_second_fragment = 0x7f100042;
        public static final int layer_address_explain = 0x7f100046;
        public static final int map_layer_tip_normal = 0x7f100060;
        public static final int mapbox_access_token = 0x7f100061;
        public static final int next = 0x7f1000ab;
        public static final int previous = 0x7f1000b1;
        public static final int promotion_commission_guide = 0x7f1000b2;
        public static final int second_fragment_label = 0x7f1000b4;

        private string() {}
    }

    public static final class style {
        public static final int App = 0x7f110008;
        public static final int App_Button = 0x7f110009;
        public static final int App_Button_Error = 0x7f11000a;
        public static final int App_Button_Large = 0x7f11000b;
        public static final int App_Button_Normal = 0x7f11000c;
        public static final int App_Button_Round = 0x7f11000d;
        public static final int App_Button_Stroke = 0x7f11000e;
        public static final int App_Logo = 0x7f11000f;
        public static final int App_MapIcon = 0x7f110010;
        public static final int App_MapIcon_Mark = 0x7f110011;
        public static final int App_MapIcon_Small = 0x7f110012;
        public static final int App_Page = 0x7f110013;
        public static final int AuthInput = 0x7f110014;
        public static final int AuthLink = 0x7f110015;
        public static final int MemberPayDivider = 0x7f110136;
        public static final int MemberPayIcon = 0x7f110137;
        public static final int MemberPayRadio = 0x7f110138;
        public static final int MemberPayRow = 0x7f110139;
        public static final int MemberPayTitle = 0x7f11013a;
        public static final int MemberPlanCard = 0x7f11013b;
        public static final int MemberPlanPrice = 0x7f11013c;
        public static final int MemberPlanTitle = 0x7f11013d;
        public static final int MemberPrivilegeIcon = 0x7f11013e;
        public static final int MemberPrivilegeIconCircle = 0x7f11013f;
        public static final int MemberPrivilegeItem = 0x7f110140;
        public static final int MemberPrivilegeLabel = 0x7f110141;
        public static final int MemberSectionTitle = 0x7f110142;
        public static final int MineDivider = 0x7f110143;
        public static final int MineMenuArrow = 0x7f110144;
        public static final int MineMenuRow = 0x7f110145;
        public static final int MineMenuTitle = 0x7f110146;
        public static final int MineStatItem = 0x7f110147;
        public static final int MineStatLabel = 0x7f110148;
        public static final int MineStatNumber = 0x7f110149;
        public static final int PromotionAmount = 0x7f110158;
        public static final int PromotionAmountLabel = 0x7f110159;
        public static final int PromotionAmountValue = 0x7f11015a;
        public static final int PromotionFeature = 0x7f11015b;
        public static final int PromotionFeatureIcon = 0x7f11015c;
        public static final int PromotionFeatureText = 0x7f11015d;
        public static final int PromotionStep = 0x7f11015e;
        public static final int PromotionStepIcon = 0x7f11015f;
        public static final int PromotionStepText = 0x7f110160;
        public static final int Theme_XMap = 0x7f11026d;
        public static final int Theme_XMap_AppBarOverlay = 0x7f11026e;
        public static final int Theme_XMap_NoActionBar = 0x7f11026f;
        public static final int Theme_XMap_PopupOverlay = 0x7f110270;

        private style() {}
    }

    public static final class xml {
        public static final int backup_rules = 0x7f130000;
        public static final int data_extraction_rules = 0x7f130001;
        public static final int network_security_config = 0x7f130002;

        private xml() {}
    }
}
