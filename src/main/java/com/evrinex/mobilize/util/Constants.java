/*
 * Collects the app's shared literals in one final class whose nested static classes group them by
 * topic: string keys, integer option codes, bounds for user-entered values, unit labels, format
 * patterns, asset paths and conversion factors. Nothing here has methods or takes input. The only
 * state built at run time is SoilDepth.MAPPING, which a static initializer fills when SoilDepth is
 * first initialized. Every primitive and String field is a compile-time constant, so Java copies
 * its value into each class that reads it, and a changed value reaches those classes only after
 * they are recompiled. Several groups repeat the same string or number under different names, so a
 * value is unique only within its own group.
 */
package com.evrinex.mobilize.util;

import java.util.HashMap;

/**
 * The degree sign in Temperature and the Σ labels and identifiers in Units are non-ASCII, so this
 * source must be compiled as UTF-8; another encoding would garble them.
 */
public final class Constants {
    /**
     * The product is 10000, an int folded at compile time.
     */
    public static final int THREE_DOT_LOADING_TIMEOUT = 10 * 1000;
    /**
     * 60 * 1000 gives 60000, six times THREE_DOT_LOADING_TIMEOUT; both products are far below the
     * int limit, so neither can overflow.
     */
    public static final int THREE_DOT_MINUTE_TIMEOUT = 60 * 1000;
    /**
     * Package-private, unlike the rest, so only classes in this package can read it. It is written
     * year-month-day, the order of DateFormat.YYYY_MM_DD, and names 1 January 1970, the Unix epoch
     * day; DateFormat.DEFAULT_DATE holds the same day with the year last, so each string needs its
     * own parse pattern.
     */
    static final String SQL_DEFAULT_DATE = "1970-01-01";

    /**
     * Each value equals the number of fractional digits it names, from 0 for NO_DEC up to 3 for
     * THREE.
     */
    public static final class DecimalPrecision {
        public static final int NO_DEC = 0;
        public static final int ONE = 1;
        public static final int TWO = 2;
        public static final int THREE = 3;
    }

    /**
     * The constant names do not always match the stored text: USER_ID holds "LOG_USERID" and
     * USER_URL holds "LOG_URL", so search by the string value when tracing an entry.
     */
    public static final class SP {
        public static final String USER_ID = "LOG_USERID";
        public static final String USER_URL = "LOG_URL";
        public static final String FIRST_NAME = "FirstName";
        public static final String LAST_NAME = "LastName";
        public static final String USER_NAME = "UserName";
        public static final String USER_EMAIL = "UserEmail";
        public static final String PASSWORD = "Password";
        public static final String FIRE_BASE_TOKEN = "FirebaseToken";
        /**
         * The only int among the String keys of this group, equal to 1.
         */
        public static final int SP_DEFAULT = 1;
    }

    public static final class Footer {
        /**
         * Numbered 0, 1 and 2 with no gap, so the three values can index an array or list of size
         * three directly.
         */
        public static final int HOME = 0, SETTINGS = 1, NEW = 2;
    }

    public static final class Extra {
        /**
         * Same text, "Date", as DateFormat.DATE; used as keys in one map, the two address the same
         * entry.
         */
        public static final String DATE = "Date";
        public static final String PAGE_NO = "PAGE_NO";
        public static final String CREDENTIAL = "CREDENTIAL";
        /**
         * A negative marker far outside ordinary counts and positions, so a result equal to -9999
         * can be told apart from a real page number or index.
         */
        public static final int VALUE_NOT_FOUND = -9999;
    }

    public static final class Common {
        public static final String DATA = "data";
        public static final String OLD_UNIT_VALUE = "OldUnitValue";
        public static final String NEW_VIEW = "NewView";
        public static final String USER_TYPE = "UserType";
        public static final String OWNER_NAME = "owner";
    }

    public static final class Password {
        public static final String S_PASSWORD = "sPassword";
        public static final String S_CONFIRM_PASSWORD = "sConfirmPassword";
    }

    public static final class HomeScreen {
        /**
         * "CREATOR" here differs in case from UserType.CREATOR, "creator"; String.equals is
         * case-sensitive, so the two never compare equal.
         */
        public static final String CREATOR = "CREATOR";
    }

    public static final class UserType {
        public static final String CREATOR = "creator";
        /**
         * "Follower" and "NewUser" start with a capital while "creator" does not; a comparison
         * must use the exact case shown or equalsIgnoreCase.
         */
        public static final String FOLLOWER = "Follower", NEW_USER = "NewUser";
    }

    public static final class Graph {
        public static final String GRAPH_ARROW_COLOR = "GraphArrowColor";
        public static final String ID = "ID";
        public static final String REPORT_STATUS = "ReportStatus";
        public static final int X_AXIS_CATEGORY_COLOR_ROW_HEIGHT = 56;
    }

    public static final class ReportStatus {
        /**
         * Statuses start at 1, so an int field left at Java's default of 0 matches none of the
         * four.
         */
        public static final int PROCESSING = 1, VALID_DATA = 2, SENSOR_DELETED = 3, STALE_DATA = 4;
    }


    public static final class IpmErrorCodes {
        public static final String CODE_CAN_CREATE = "can_create";
        public static final String CODE_MAX_REPORT = "max_report_allowed";
        public static final String CODE_PRO_PLUS_REQUIRED = "pro_plus_required";
    }

    public static final class IpmModelTypesStatuses {
        public static final String MODEL_DISEASE = "disease";
        public static final String MODEL_INSECT = "insect";
        public static final String STATUS_POOR = "poor";
        public static final String STATUS_FAIR = "fair";
        public static final String STATUS_GOOD = "good";
        public static final String STATUS_VERY_GOOD = "very_good";
        /**
         * "very_good" keeps its underscore, so text written with a space instead will not match
         * it.
         */
        public static final String STATUS_PERFECT = "perfect";
    }

    public static final class FragmentTags {
        /**
         * All seven tags are distinct, so a lookup by tag finds at most one; the EDIT_SCREEN_ tags
         * share a prefix and differ only in the section name.
         */
        public static final String ADD_ACTION_DATE = "AddActionDate";
        public static final String EDIT_ACTION_DATE_DETAILS = "EditActionDateDetails";
        public static final String EDIT_SCREEN_WEATHER = "EditScreenWeather";
        public static final String EDIT_SCREEN_CROP = "EditScreenCrop";
        public static final String EDIT_SCREEN_IPM = "EditScreenIpm";
        public static final String EDIT_SCREEN_FROST = "EditScreenFrost";
        public static final String EDIT_SCREEN_IRRIGATION = "EditScreenIrrigation";
    }

    public static final class BroadCast {
        /**
         * Same "ClassName" text as Bundle.CLASS_NAME, so both constants resolve to one key
         * wherever they meet in the same container.
         */
        public static final String CLASS_NAME = "ClassName";
    }

    public static final class IrrigationDetails {
        /**
         * Lowercase "on" and "off"; since equals is case-sensitive, "On" matches neither.
         */
        public static final String STATUS_ON = "on";
        public static final String STATUS_OFF = "off";
    }

    /**
     * Position keys come in sensor and device pairs per prefix (FM, ET, R, PAR, P) plus the
     * unprefixed pair; every string is distinct, so no pair overwrites another in a shared map.
     */
    public static final class SensorScreen {
        public static final String DEVICE_NAME = "DeviceName";
        public static final String SENSOR_NAME = "SensorName";
        public static final String SELECTION_TYPE = "SelectionType";
        public static final String NODE_NAME = "NodeName";
        public static final String NODE_POSITION = "NodePosition";
        public static final String DEVICE_POSITION = "DevicePosition";
        public static final String SENSOR_TYPE = "SensorType";
        public static final String SENSOR_POSITION = "SensorPosition";
        public static final String NODE_ID = "NodeId";
        public static final String FM_SENSOR_POSITION = "FmSensorPosition";
        public static final String FM_DEVICE_POSITION = "FmDevicePosition";
        public static final String ET_SENSOR_POSITION = "EtSensorPosition";
        public static final String ET_DEVICE_POSITION = "EtDevicePosition";
        public static final String R_SENSOR_POSITION = "RSensorPosition";
        public static final String R_DEVICE_POSITION = "RDevicePosition";
        public static final String PAR_SENSOR_POSITION = "ParSensorPosition";
        public static final String PAR_DEVICE_POSITION = "ParDevicePosition";
        public static final String P_SENSOR_POSITION = "PSensorPosition";
        public static final String P_DEVICE_POSITION = "PDevicePosition";
        /**
         * "SensorsPositions" differs from SENSOR_POSITION's "SensorPosition" by a single letter,
         * so check which one a reader and a writer both use.
         */
        public static final String SENSORS_POSITIONS = "SensorsPositions";
    }

    public static final class IPM {
        public static final String IPM_FINAL_PAGE = "IpmFinalPage";
        public static final String IPM_PAGE = "IpmPage";
        public static final String IPM_EDIT_MODE = "IpmEditMode";
        public static final String IPM_SENSOR_GROUP = "IpmSensorGroup";
        public static final String IPM_DATA = "IpmData";
        public static final String IPM_SETTINGS_FLOW = "IpmSettingsFlow";
        /**
         * Ends in an underscore, so an appended suffix stays visibly separate, e.g.
         * "SensorListData_" + 7 gives "SensorListData_7".
         */
        public static final String IPM_SENSOR = "SensorListData_";
        public static final String IPM_LIST_SELECTED = "IpmListSelected";
        public static final String IPM_SETTINGS_DEFAULT = "IpmSettingsDefault";
        public static final String MODEL_INFORMATION = "ModelInformation";
        public static final String IPM_SENSOR_UNAVAILABLE = "SensorUnavailable";
        public static final String IPM_SETTINGS = "IpmSettings";
        /**
         * "GatewayId" and "LogicalId" are the same strings as Crop.GATEWAY_ID and Crop.LOGICAL_ID,
         * and "LogicalId" also appears as Frost.LOGICAL_ID.
         */
        public static final String IPM_GATEWAY_ID = "GatewayId";
        public static final String IPM_LOGICAL_ID = "LogicalId";
        public static final String DD_METHOD = "ddMethod";
        public static final String DD_CUT_OFF = "ddCutoff";
        public static final String CULTIVAR_RESISTANCE = "cultivarResistance";
        public static final String INOCULUM_POTENTIAL = "inoculumPotential";
        public static final String CULTIVAR_DEV_STAGE = "cultivarDevStage";
        public static final String DISEASE_PRESSURE = "diseasePressure";
        public static final String MODEL_BLOOM_START_DATE = "modelBloomStartDate";
        public static final String MODEL_BLOOM_END_DATE = "modelBloomEndDate";
        public static final String MODEL_VINE_KILL_DATE = "modelVineKillDate";
        public static final String MODEL_ID = "modelId";
        /**
         * "viewId" here and Frost.VIEW_ID's "ViewId" differ in case, so they are distinct keys.
         */
        public static final String VIEW_ID = "viewId";
        public static final String MODEL_MENU_ITEM = "ModelMenuItem";
        public static final String MODEL_TRANSPLANT_DATE = "modelTransplantDate";
        public static final String MODEL_START_DATE = "modelStartDate";
        public static final String IPM_SETTING_ID = "ipmSettingId";
        public static final String SENS_THRESH_TEMP_LOWER = "sensThreshTempLower";
        public static final String SENS_THRESH_TEMP_UPPER = "sensThreshTempUpper";
        public static final String SENS_THRESH_TEMP_OPTIMAL = "sensThreshTempOptimal";
        public static final String SENS_THRESH_HUM_LOWER = "sensThreshHumLower";
        public static final String SENS_THRESH_HUM_UPPER = "sensThreshHumUpper";
        /**
         * Unlike the other SENS_THRESH_ keys, these three values drop the sensThresh prefix, e.g.
         * "diseaseRiskHigh", so a key guessed from the constant name would not match.
         */
        public static final String SENS_THRESH_DISEASE_RISK_HIGH = "diseaseRiskHigh";
        public static final String SENS_THRESH_DISEASE_RISK_MODERATE = "diseaseRiskModerate";
        public static final String SENS_THRESH_DISEASE_RISK_LOW = "diseaseRiskLow";
        public static final String SENS_THRESH_LEAF_WETNESS = "sensThreshLeafWetness";
        public static final String MODEL_EMERGENCE_DATE = "modelEmergenceDate";
        public static final String MODEL_PETAL_FALL_DATE = "modelPetalFallDate";
    }

    public static final class Frost {
        public static final String FROST = "frost";
        public static final String EARLY_FROST_WARNING = "EarlyFrost";
        public static final String WET_BULB = "WetBulb";
        public static final String FROST_THRESHOLD = "FrostThreshold";
        /**
         * 32 lies inside FROST_LOW_TEMP to FROST_HIGH_TEMP, 0 to 50, and the early warning default
         * of 36 sits 4 above it, also within that range.
         */
        public static final int DEFAULT_FROST_THRESHOLD = 32;
        public static final int DEFAULT_EARLY_FROST_WARNING = 36;
        public static final String FROST_SENSOR = "frostSensor";
        public static final String FROST_DATA_TYPE_ID = "frostDataTypeId";
        public static final String SHOW_EARLY_WARNING = "showEarlyWarning";
        public static final String SHOW_WET_BULB = "showWetBulb";
        public static final String FROST_EDIT = "FrostEdit";
        public static final String FROST_CREATE = "FrostCreate";
        public static final String FROST_SETTING_ID = "FrostSettingId";
        public static final String VIEW_ID = "ViewId";
        public static final String LOGICAL_ID = "LogicalId";
        public static final int FROST_LOW_TEMP = 0;
        public static final int FROST_HIGH_TEMP = 50;
    }

    public static final class Chart {
        public static final String CROP_CHART = "CropChart";
        public static final String IPM_CHART = "IPMChart";
        public static final String IRRIGATION_CHART = "IrrigationChart";
        public static final String FROST_CHART = "FrostChart";
        public static final String WEATHER_CHART = "WeatherChart";
    }

    public static final class Temperature {
        /**
         * F and C begin with a space so they can follow a number directly: "72" + F gives "72 °F";
         * the _NO_SPACE forms suit places that add their own separator.
         */
        public static final String F = " °F";
        public static final String F_NO_SPACE = "°F";
        public static final String C = " °C";
        public static final String C_NO_SPACE = "°C";
    }

    public static final class Temp {
        /**
         * FOREIGN and CELSIUS reuse 1 and 2, the same codes as Preferences.FAH and
         * Preferences.CEL.
         */
        public static final int FOREIGN = 1, CELSIUS = 2;
        public static final int SHOW_TEMP_0 = 0, SHOW_TEMP_1 = 1;
        /**
         * High-temperature limits run 0 to 150 and low ones 0 to 50, so the two ranges overlap
         * between 0 and 50.
         */
        public static final int HIGH_TEMP_ALERT_MIN_VALUE = 0, HIGH_TEMP_ALERT_MAX_VALUE = 150;
        public static final int LOW_TEMP_ALERT_MIN_VALUE = 0, LOW_TEMP_ALERT_MAX_VALUE = 50;
    }

    public static final class Image {
        public static final String IMAGE_URL = "ProfileUrl";
    }

    public static final class Time {
        /**
         * "T" is the letter that separates date from time in ISO 8601 text, e.g. splitting
         * "1970-01-01T00:00" on it yields "1970-01-01" and "00:00".
         */
        public static final String T = "T";
    }

    public static final class Text {
        public static final String DOT = ".";
        public static final String DOT_SPACE = ". ";
        public static final String EMPTY = "";
        public static final String ZERO = "0";
        /**
         * A hyphen, a space and a hyphen, not "--".
         */
        public static final String DOUBLE_HYPHEN = "- -";
        public static final String DOUBLE_ZERO = "00";
        /**
         * The four letters String.valueOf produces for a null object, so comparing against it
         * detects that text, not a null reference.
         */
        public static final String NULL = "null";
        public static final String SLASH = "/";
        public static final String HYPHEN = "-";
        public static final String MINUS_DOT = "-.";
        public static final String COMMA_SPACE = ", ";
        public static final String SPACE = " ";
    }

    public static final class Dec {
        /**
         * "100" and "100.0" agree in number but not in text, so equals between them is false;
         * Preferences._100_DEC (1) and _100_0_DEC (2) carry matching names.
         */
        public static final String _100 = "100";
        public static final String _100_0 = "100.0";
    }

    public static final class Bundle {
        /**
         * CLASS_NAME and IPM_PAGE repeat the text of BroadCast.CLASS_NAME and IPM.IPM_PAGE, so
         * either constant reads the same entry.
         */
        public static final String CLASS_NAME = "ClassName";
        public static final String IPM_PAGE = "IpmPage";
        public static final String CROP_MODE = "CropMode";
        public static final String FROST_MODE = "FrostMode";
        public static final String WEATHER_MODE = "WeatherMode";
        public static final String IRRIGATION_MODE = "IrrigationMode";
        public static final String REPORT_CREATED = "ReportCreated";
    }

    public static final class DateFormat {
        /**
         * In Java date patterns "MMMM" gives the full month name, e.g. "January"; in YYYY_MM_DD
         * the uppercase MM is the month, since lowercase mm would mean minutes.
         */
        public static final String MONTH = "MMMM";
        public static final String YYYY_MM_DD = "yyyy-MM-dd";
        public static final String DATE = "Date";
        /**
         * The year comes last here, so parsing with YYYY_MM_DD fails; because day and month are
         * both 01, a day-first or month-first pattern yields the same 1 January 1970.
         */
        public static final String DEFAULT_DATE = "01-01-1970";
    }

    public static final class Map {
        public static final String MAP = "Map";
        public static final String LOCATION = "Location";
        public static final String OLD = "Old";
        public static final String NEW = "New";
        public static final String NEXT_BTN = "nextBtn";
        public static final String EDIT = "Edit";
        /**
         * Both default coordinates are 0.0; comparing a double with == matches them only when the
         * value is exactly 0.0.
         */
        public static final double DEF_LAT_LAT = 0.0000;
        public static final double DEF_LAT_LNG = 0.0000;
    }

    public static final class Font {
        /**
         * All paths are relative and under "fonts/", so they resolve against whatever root the
         * loader uses, and a renamed font file must be renamed here too.
         */
        public static final String OPEN_SANS_BOLD = "fonts/open-sans.bold.ttf";
        public static final String MERRI_WEATHER_BOLD = "fonts/merriweather.bold.ttf";
        public static final String MERRI_WEATHER_REGULAR = "fonts/merriweather.regular.ttf";
        public static final String DAVISICONS = "fonts/davisicons.ttf";
        public static final String OSWALD_BOLD = "fonts/oswald.bold.ttf";
        public static final String FONTS_OPEN_SANS_SEMIBOLD_TTF = "fonts/open-sans.semibold.ttf";
    }

    public static final class Rain {
        public static final String MM = "mm";
        public static final String IN = "in";
        /**
         * INCHES (1) and MILLI_METER (2) hold the same codes as Preferences.IN and Preferences.MM.
         */
        public static final int INCHES = 1;
        public static final int MILLI_METER = 2;
        public static final int SHOW_RAIN_0 = 0;
        public static final int SHOW_RAIN_1 = 1;
        /**
         * Daily rain runs 0.01 to 5.0 and high rain rate 0.01 to 10.0; with 0.01 as the minimum,
         * zero falls outside both ranges.
         */
        public static final double DAILY_RAIN_MIN_VALUE = 0.01;
        public static final double DAILY_RAIN_MAX_VALUE = 5.0;
        public static final double HIGH_RAIN_MIN_VALUE = 0.01;
        public static final double HIGH_RAIN_MAX_VALUE = 10.0;
    }

    public static final class Units {
        public static final String KPA = "kpa";
        public static final String BAR = "bar";
        public static final String CB = "cb";
        /**
         * DSM is the display label with a slash, while DSM_KEY is the lowercase form without it.
         */
        public static final String DSM = "dS/m";
        public static final String DSM_KEY = "dsm";
        public static final String PCT = "pct";
        public static final String PERCENTAGE = " %";
        public static final String PERCENT_NO_SPACE = "%";
        public static final String SUM = "sum";
        /**
         * The spaced Σ forms lead with a space like PERCENTAGE; Java accepts Σ in identifiers
         * because it is a Unicode letter.
         */
        public static final String Σ_PERCENTAGE = " Σ%";
        public static final String Σ = " Σ";
        public static final String Σ_NO_SPACE = "Σ";
        public static final String ΣCB = " Σcb";
    }

    public static final class Html {
        /**
         * With String.format, CONCATENATE returns its single argument as text, and SMALL_UNIT_HTML
         * puts the second argument in small tags after a space: format(SMALL_UNIT_HTML, "72",
         * "°F") gives "72<small> °F</small>"; passing a spaced label such as Temperature.F adds a
         * second space.
         */
        public static final String CONCATENATE = "%s";
        public static final String SMALL_UNIT_HTML = "%s<small> %s</small>";
    }

    public static final class Settings {
        public static final String SCREEN_TYPE = "SCREEN";
        public static final String SCREEN_FOLLOW = "Follow", SCREEN_SHARE = "Share";
        public static final int SHARING = 4, FOLLOWING = 5;
        public static final String DISABLE_VIEW_DATA = "DisableData";
    }

    public static final class ChillingTarget {
        /**
         * MIN_VALUE and MAX_VALUE bound a target from 0 to 3000, while PORTIONS, HOURS and UNITS,
         * 1 to 3, are calculation-type codes that share the declaration but play a different role.
         */
        public static final int MIN_VALUE = 0, MAX_VALUE = 3000, PORTIONS = 1, HOURS = 2, UNITS = 3;
    }

    public static final class Crop {
        public static final String GATEWAY_ID = "GatewayId";
        public static final String LOGICAL_ID = "LogicalId";
        public static final String CROP_SETTING_ID = "CropSettingId";
        public static final String CHILL_START_DATE = "dtChillStartDate";
        public static final String GDD_DATE = "dtGddStartDate";
        public static final String CUT_OFF = "iCutOffMethod";
        public static final String SHOW_GDD = "iShowGdd";
        public static final String SHOW_CHILLING = "iShowChilling";
        public static final String SHOW_CROP_NAME = "iShowCropName";
        public static final String TEMP_SENSOR_DATA = "TempSensorData";
        public static final String TEMP_DATA_TYPE_ID = "tempDataTypeId";
        public static final String PAR_GATEWAY_ID = "iPARGatewayId";
        public static final String PAR_LOGICAL_SENSOR_ID = "iPARLogicalSensorId";
        public static final String PAR_DATA_TYPE_ID = "parDataTypeId";
        public static final String SHOW_TEMP = "isShowTemp";
        public static final String SHOW_PAR = "isShowPar";
        public static final String LOWER_THRESHOLD = "dCropLowerThreshold";
        public static final String UPPER_THRESHOLD = "dCropUpperThreshold";
        public static final String SHOW_UPPER_THRESHOLD = "iShowCropUpperThreshold";
        /**
         * Each default sits at the midpoint of its range, 50 in 40 to 60 and 90 in 80 to 100. The
         * ranges do not overlap, so any pair inside them keeps lower below upper; the largest
         * lower, 60, is still 20 under the smallest upper, 80. Defaults are double while bounds
         * are int, so comparisons widen the int.
         */
        public static final int LOWER_THRESHOLD_TEMP_MIN = 40, LOWER_THRESHOLD_TEMP_MAX = 60;
        public static final double LOWER_THRESHOLD_TEMP_DEFAULT = 50;
        public static final int UPPER_THRESHOLD_TEMP_MIN = 80, UPPER_THRESHOLD_TEMP_MAX = 100;
        public static final double UPPER_THRESHOLD_TEMP_DEFAULT = 90;
        /**
         * The target runs 0 to 50000, and its default equals the minimum.
         */
        public static final int CROP_TARGET_MIN = 0, CROP_TARGET_MAX = 50000, CROP_TARGET_DEFAULT = 0;
        public static final String CHILL_TARGET = "iChillTarget";
        public static final String CHILL_CAL = "iChillCalcType";
        public static final String CROP_TARGET = "iCropTarget";
        public static final String CROP_CAL = "iCropCalcType";
        /**
         * The name says variety but the stored key is "sVariation"; go by the value.
         */
        public static final String S_VARIETY = "sVariation";
        public static final String S_CROP = "sCrop";
        public static final String CROP = "CROP", CROP_EDIT = "CropEdit", CROP_CREATE = "CropCreate";
    }

    public static final class Code {
        /**
         * 101 and 1 differ, so code comparing a returned request code can tell the two apart.
         */
        public static final int NAVIGATE_TO_SCREEN_SELECTION = 101;
        public static final int REQUEST_CODE = 1;
    }

    public static final class Pager {
        public static final String RELOAD_PAGER_GDD = "ReloadPagerGDD", RELOAD_PAGER_CSD = "ReloadPagerCSD", RELOAD_PAGER_UT = "ReloadPagerUT";
    }

    public static final class BarUnits {
        /**
         * IN_HG_MB and IN_HG_HPA hold the same factor, so 30 times either gives 1015.917; 30 times
         * IN_HG_MMHG gives about 762.0.
         */
        public static final double IN_HG_MB = 33.8639, IN_HG_HPA = 33.8639, IN_HG_MMHG = 25.399999705;
    }

    public static final class SoilDepth {
        /**
         * The map is filled once in the static block below; get returns null for any key not
         * listed, such as 0, 52 or 56, and unboxing that null to int throws NullPointerException.
         */
        public static final java.util.Map<Integer, Integer> MAPPING = new HashMap<Integer, Integer>();

        static {
            MAPPING.put(4, 10);
            MAPPING.put(8, 20);
            MAPPING.put(12, 30);
            MAPPING.put(16, 40);
            MAPPING.put(20, 50);
            MAPPING.put(24, 60);
            MAPPING.put(28, 70);
            MAPPING.put(32, 80);
            MAPPING.put(36, 90);
            MAPPING.put(40, 100);
            MAPPING.put(44, 110);
            MAPPING.put(48, 120);
            MAPPING.put(60, 150);
        }
    }

    public static final class WeatherUnits {
        /**
         * 10 times MPH_KM gives 16.0934, and 10 times MPH_KNOT gives 8.6898.
         */
        public static final double MPH_KM = 1.60934, MPH_KNOT = 0.86898;
    }

    public static final class Preferences {
        public static final String LANG = "lang";
        public static final String TIME = "time";
        public static final String RAIN = "rain";
        public static final String TEMP = "temp";
        public static final String DEC = "dec";
        public static final String PRESSURE = "pres";
        /**
         * "bar" is the same string as Units.BAR.
         */
        public static final String BAROMETR = "bar";
        public static final String WIND = "wind";
        public static final String SOIL = "soilDepth";
        public static final String SOIL_MOISTURE = "soilMoisture";
        public static final String SUM_PERIOD = "sum_period";
        public static final String FLOW_RATE = "flowRate";
        public static final String FLOW = "flow";
        public static final String PERIOD = "period";
        /**
         * The _POS values cover 0 to 12 once each (LANG 0, TIME 1, DIS 2, TEMP 3, RAIN 4, BAR 5,
         * PRESSURE 6, FLOW_RATE 7, FLOW 8, SOIL 9, SOIL_MOISTURE 10, WIND 11, PERIOD 12), so they
         * index thirteen slots without collision.
         */
        public static final int AM_PM = 1, TIME_POS = 1;
        /**
         * Option codes repeat across groups, e.g. 1 stands for FAH, IN, MPH, KPA, HOURS, GALLON,
         * SOIL_IN and PSI, so a code has meaning only next to the setting it was read for.
         */
        public static final int FAH = 1, CEL = 2, TEMP_POS = 3;
        public static final int LANG_POS = 0;
        public static final int MM = 2, IN = 1, RAIN_POS = 4;
        public static final int DIS_POS = 2;
        public static final int KM = 3, KM_CM = 2, MPH = 1, BAR_POS = 5;
        public static final int KPA = 1, BAR = 2, MB = 3, HPA = 4, PRESSURE_POS = 6;
        public static final int MINUTES = 2, HOURS = 1, FLOW_RATE_POS = 7;
        public static final int GALLON = 1, LITERS = 2, CUBIC_METERS = 3, ACRE_FEET = 4, FLOW_POS = 8;
        public static final int SOIL_IN = 1, SOIL_CM = 2, SOIL_POS = 9;
        public static final int CB = 3, SOIL_MOISTURE_POS = 10;
        public static final int WIND_POS = 11;
        public static final int PSI = 1, PERIOD_POS = 12;
        public static final int _100_DEC = 1, _100_0_DEC = 2;
        public static final int _1_PERIOD = 1, _2_PERIOD = 2, _3_PERIOD = 3;
        /**
         * These reuse numbers from the groups above: IN_HG 1 and MM_HG 2 equal KPA and BAR, KNOT 2
         * equals KM_CM, and MS 4 equals HPA.
         */
        public static final int IN_HG = 1, MS = 4, KNOT = 2, MM_HG = 2;
    }

    public static final class WeatherParams {
        /**
         * Each SHOW_ key pairs with the value key of the same suffix, e.g. "iShowDailyRain" with
         * "dDailyRain", giving six pairs.
         */
        public static final String SHOW_DAILY_RAIN = "iShowDailyRain";
        public static final String DAILY_RAIN = "dDailyRain";
        public static final String SHOW_HIGH_RAIN_RATE = "iShowHighRainRate";
        public static final String HIGH_RAIN_RATE = "dHighRainRate";
        public static final String SHOW_AVG_WIND = "iShowAvgWind";
        public static final String AVG_WIND = "dAvgWind";
        public static final String SHOW_HIGH_WIND = "iShowHighWind";
        public static final String HIGH_WIND = "dHighWind";
        public static final String SHOW_HIGH_TEMP = "iShowHighTemp";
        public static final String HIGH_TEMP = "dHighTemp";
        public static final String SHOW_LOW_TEMP = "iShowLowTemp";
        public static final String LOW_TEMP = "dLowTemp";
    }

    public static final class WeatherReport {
        /**
         * High wind runs 1 to 100 and average wind 1 to 50; DEFAULT_VALUE_MPH, 1, equals both
         * minima.
         */
        public static final int HIGH_WIND_MIN_VALUE = 1;
        public static final int HIGH_WIND_MAX_VALUE = 100;
        /**
         * These alias WeatherParams constants, so each pair is the same interned string and both
         * == and equals hold; a value changed in WeatherParams changes here too.
         */
        public static final String DAILY_RAIN = WeatherParams.DAILY_RAIN;
        public static final String HIGH_RAIN_RATE = WeatherParams.HIGH_RAIN_RATE;
        public static final String AVG_WIND = WeatherParams.AVG_WIND;
        public static final String HIGH_WIND = WeatherParams.HIGH_WIND;
        public static final String HIGH_TEMP = WeatherParams.HIGH_TEMP;
        public static final String LOW_TEMP = WeatherParams.LOW_TEMP;
        public static final String SHOW_DAILY_RAIN = WeatherParams.SHOW_DAILY_RAIN;
        public static final String SHOW_HIGH_RAIN_RATE = WeatherParams.SHOW_HIGH_RAIN_RATE;
        public static final String SHOW_AVG_WIND = WeatherParams.SHOW_AVG_WIND;
        public static final String SHOW_HIGH_WIND = WeatherParams.SHOW_HIGH_WIND;
        public static final String SHOW_HIGH_TEMP = WeatherParams.SHOW_HIGH_TEMP;
        public static final String SHOW_LOW_TEMP = WeatherParams.SHOW_LOW_TEMP;
        /**
         * "iLogicalSensorId" and "iGatewayId" carry an i prefix, so they do not match the
         * "GatewayId" and "LogicalId" keys of Crop and IPM.
         */
        public static final String LOGICAL_SENSOR_ID = "iLogicalSensorId";
        public static final String GATEWAY_ID = "iGatewayId";
        public static final String WEATHER_ID = "WEATHER_ID";
        public static final int I_SHOW_AVG_WIND_0 = 0;
        public static final int I_SHOW_AVG_WIND_1 = 1;
        public static final int AVG_WIND_MIN_VALUE = 1;
        public static final int AVG_WIND_MAX_VALUE = 50;
        public static final int DEFAULT_VALUE_MPH = 1;
        public static final String WEATHER = "WEATHER";
        public static final String WEATHER_EDIT = "WeatherEdit";
        public static final String WEATHER_CREATE = "WeatherCreate";
    }

    public static final class Irrigation {
        public static final String IRRIGATION_CREATE = "IrrigationCreate";
        public static final String IRRIGATION_EDIT = "IrrigationEdit";
        public static final String B_HAS_EC = "bHasEC";
        public static final String IRRIGATION = "IRRIGATION";
        public static final String I_SHOW_SOIL_MOISTURE = "iShowSoilMoisture";
        public static final String SATURATION_THRESHOLD = "saturationThreshold";
        public static final String I_SHOW_RAIN_SENSOR = "iShowRainSensor";
        /**
         * Soil uses a plural sensors key, while et, flow, pressure and rain each have a singular
         * sensor key with their gateway and dataTypeId keys.
         */
        public static final String SOIL_GATEWAY = "soilGateway";
        public static final String SOIL_SENSORS = "soilSensors";
        public static final String SOIL_DATA_TYPE_ID = "soilDataTypeId";
        /**
         * The wilting, early warning, low EC and high EC thresholds each pair an I_SHOW_ key with
         * a value key.
         */
        public static final String I_SHOW_WILTING_THRESHOLD = "iShowWiltingThreshold";
        public static final String WILTING_THRESHOLD = "wiltingThreshold";
        public static final String I_SHOW_EARLY_WARNING_THRESHOLD = "iShowEarlyWarningThreshold";
        public static final String EARLY_WARNING = "earlyWarning";
        public static final String SENSOR_DATA = "SensorData";
        public static final String I_SHOW_LOW_EC_THRESHOLD = "iShowLowEcThreshold";
        public static final String I_SHOW_HIGH_EC_THRESHOLD = "iShowHighEcThreshold";
        public static final String LOW_EC_THRESHOLD = "lowEcThreshold";
        public static final String HIGH_EC_THRESHOLD = "highEcThreshold";
        public static final String I_SHOW_ET_READING = "iShowEtReading";
        public static final String I_SHOW_FLOW_METER_SENSOR = "iShowFlowMeterSensor";
        public static final String I_SHOW_PRESSURE_SENSOR = "iShowPressureSensor";
        public static final String ET_GATEWAY = "etGateway";
        public static final String ET_SENSOR = "etSensor";
        public static final String ET_DATA_TYPE_ID = "etDataTypeId";
        public static final String FLOW_GATEWAY = "flowGateway";
        public static final String FLOW_SENSOR = "flowSensor";
        public static final String FLOW_DATA_TYPE_ID = "flowDataTypeId";
        public static final String PRESSURE_GATEWAY = "pressureGateway";
        public static final String PRESSURE_SENSOR = "pressureSensor";
        public static final String PRESSURE_DATA_TYPE_ID = "pressureDataTypeId";
        public static final String RAIN_GATEWAY = "rainGateway";
        public static final String RAIN_SENSOR = "rainSensor";
        public static final String RAIN_DATA_TYPE_ID = "rainDataTypeId";
    }
}
