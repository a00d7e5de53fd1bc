/*
 * Holds the data behind a weather chart: several data series (high temperature, low temperature,
 * daily rain, total rain and general temperature), each stored as an array with its own min and
 * max bounds, plus two unit type ids, a weather setting id and a timestamp. Every method is a
 * plain getter or setter over one field, with no checks, so no call order is needed. The min/max
 * values are stored as given and are never compared with the array contents. Three setters also
 * have int overloads that widen the value to double.
 */
package com.evrinex.mobilize.pojo.weather.weatherchart;

public class Data {

    /**
     * Unit type ids are kept as raw ints. Nothing here maps them to units or converts the series
     * values.
     */
    private int iUnitsRainEtTypeId;
    private int iUnitsTempTypeId;
    /**
     * Each series has a Min/Max pair. Both default to 0.0 until set, and nothing keeps them
     * consistent with the values in the matching array.
     */
    private double highTempDataMin;
    private double highTempDataMax;
    /**
     * Series arrays are null until set. The setter stores the caller's array reference, so later
     * changes to that array show through the getter.
     */
    private HighTempData[] highTempData;
    private double lowTempDataMin;
    private double lowTempDataMax;
    private LowTempData[] lowTempData;
    private double dailyRainDataMin;
    private double dailyRainDataMax;
    private DailyRainData[] dailyRainData;
    private double totalRainDataMin;
    private double totalRainDataMax;
    private TotalRainData[] totalRainData;
    /**
     * Reached through getWeatherSettingId/setWeatherSettingId, which drop the 'i' prefix that the
     * getiUnits accessors keep. Code that derives property names from accessor names sees these
     * two spellings.
     */
    private int iWeatherSettingId;
    /**
     * The long timestamp is stored unchanged. Its unit and epoch are not set by this class.
     */
    private long currentTs;
    private double tempDataMin;
    private double tempDataMax;
    private TempData[] tempData;

    /**
     * 
     * @return
     *     The iUnitsRainEtTypeId
     */
    public int getiUnitsRainEtTypeId() {
        return iUnitsRainEtTypeId;
    }

    /**
     * 
     * @param iUnitsRainEtTypeId
     *     The iUnitsRainEtTypeId
     */
    public void setiUnitsRainEtTypeId(int iUnitsRainEtTypeId) {
        this.iUnitsRainEtTypeId = iUnitsRainEtTypeId;
    }

    /**
     * 
     * @return
     *     The iUnitsTempTypeId
     */
    public int getiUnitsTempTypeId() {
        return iUnitsTempTypeId;
    }

    /**
     * 
     * @param iUnitsTempTypeId
     *     The iUnitsTempTypeId
     */
    public void setiUnitsTempTypeId(int iUnitsTempTypeId) {
        this.iUnitsTempTypeId = iUnitsTempTypeId;
    }

    /**
     * 
     * @return
     *     The highTempDataMin
     */
    public double getHighTempDataMin() {
        return highTempDataMin;
    }

    /**
     * 
     * @param highTempDataMin
     *     The highTempDataMin
     */
    public void setHighTempDataMin(double highTempDataMin) {
        this.highTempDataMin = highTempDataMin;
    }

    /**
     * 
     * @return
     *     The highTempDataMax
     */
    public double getHighTempDataMax() {
        return highTempDataMax;
    }

    /**
     * 
     * @param highTempDataMax
     *     The highTempDataMax
     */
    public void setHighTempDataMax(double highTempDataMax) {
        this.highTempDataMax = highTempDataMax;
    }

    /**
     * 
     * @return
     *     The highTempData
     */
    public HighTempData[] getHighTempData() {
        return highTempData;
    }

    /**
     * 
     * @param highTempData
     *     The highTempData
     */
    public void setHighTempData(HighTempData[] highTempData) {
        this.highTempData = highTempData;
    }

    /**
     * 
     * @return
     *     The lowTempDataMin
     */
    public double getLowTempDataMin() {
        return lowTempDataMin;
    }

    /**
     * 
     * @param lowTempDataMin
     *     The lowTempDataMin
     */
    public void setLowTempDataMin(double lowTempDataMin) {
        this.lowTempDataMin = lowTempDataMin;
    }

    /**
     * 
     * @return
     *     The lowTempDataMax
     */
    public double getLowTempDataMax() {
        return lowTempDataMax;
    }

    /**
     * 
     * @param lowTempDataMax
     *     The lowTempDataMax
     */
    public void setLowTempDataMax(double lowTempDataMax) {
        this.lowTempDataMax = lowTempDataMax;
    }

    /**
     * 
     * @return
     *     The lowTempData
     */
    public LowTempData[] getLowTempData() {
        return lowTempData;
    }

    /**
     * 
     * @param lowTempData
     *     The lowTempData
     */
    public void setLowTempData(LowTempData[] lowTempData) {
        this.lowTempData = lowTempData;
    }

    /**
     * 
     * @return
     *     The dailyRainDataMin
     */
    public double getDailyRainDataMin() {
        return dailyRainDataMin;
    }

    /**
     * 
     * @param dailyRainDataMin
     *     The dailyRainDataMin
     */
    public void setDailyRainDataMin(double dailyRainDataMin) {
        this.dailyRainDataMin = dailyRainDataMin;
    }

    /**
     * 
     * @return
     *     The dailyRainDataMax
     */
    public double getDailyRainDataMax() {
        return dailyRainDataMax;
    }

    /**
     * 
     * @param dailyRainDataMax
     *     The dailyRainDataMax
     */
    public void setDailyRainDataMax(double dailyRainDataMax) {
        this.dailyRainDataMax = dailyRainDataMax;
    }

    /**
     * 
     * @return
     *     The dailyRainData
     */
    public DailyRainData[] getDailyRainData() {
        return dailyRainData;
    }

    /**
     * 
     * @param dailyRainData
     *     The dailyRainData
     */
    public void setDailyRainData(DailyRainData[] dailyRainData) {
        this.dailyRainData = dailyRainData;
    }

    /**
     * 
     * @return
     *     The totalRainDataMin
     */
    public double getTotalRainDataMin() {
        return totalRainDataMin;
    }

    /**
     * 
     * @param totalRainDataMin
     *     The totalRainDataMin
     */
    public void setTotalRainDataMin(double totalRainDataMin) {
        this.totalRainDataMin = totalRainDataMin;
    }

    /**
     * 
     * @return
     *     The totalRainDataMax
     */
    public double getTotalRainDataMax() {
        return totalRainDataMax;
    }

    /**
     * 
     * @param totalRainDataMax
     *     The totalRainDataMax
     */
    public void setTotalRainDataMax(double totalRainDataMax) {
        this.totalRainDataMax = totalRainDataMax;
    }

    /**
     * 
     * @return
     *     The tempDataMin
     */
    public double getTempDataMin() {
        return tempDataMin;
    }

    /**
     * 
     * @param tempDataMin
     *     The tempDataMin
     */
    public void setTempDataMin(double tempDataMin) {
        this.tempDataMin = tempDataMin;
    }

    /**
     * 
     * @return
     *     The tempDataMax
     */
    public double getTempDataMax() {
        return tempDataMax;
    }

    /**
     * 
     * @param tempDataMax
     *     The tempDataMax
     */
    public void setTempDataMax(double tempDataMax) {
        this.tempDataMax = tempDataMax;
    }

    /**
     * 
     * @return
     *     The tempData
     */
    public TempData[] getTempData() {
        return tempData;
    }

    /**
     * 
     * @param tempData
     *     The tempData
     */
    public void setTempData(TempData[] tempData) {
        this.tempData = tempData;
    }

    /**
     * This int overload is picked at compile time for int arguments and widens the value, so
     * setTotalRainDataMin(5) stores 5.0. A double argument such as 5.5 goes to the double setter
     * instead.
     */
    public void setTotalRainDataMin(int i) {
        this.totalRainDataMin = i;
    }

    /**
     * Like the min overload, setTotalRainDataMax(0) resolves here and stores 0.0 in the same
     * double field that the double setter writes.
     */
    public void setTotalRainDataMax(int i) {
        this.totalRainDataMax = i;
    }

    /**
     * 
     * @return
     *     The totalRainData
     */
    public TotalRainData[] getTotalRainData() {
        return totalRainData;
    }

    /**
     * 
     * @param totalRainData
     *     The totalRainData
     */
    public void setTotalRainData(TotalRainData[] totalRainData) {
        this.totalRainData = totalRainData;
    }

    /**
     * 
     * @return
     *     The iWeatherSettingId
     */
    public int getWeatherSettingId() {
        return iWeatherSettingId;
    }

    /**
     * 
     * @param iWeatherSettingId
     *     The iWeatherSettingId
     */
    public void setWeatherSettingId(int iWeatherSettingId) {
        this.iWeatherSettingId = iWeatherSettingId;
    }

    /**
     * 
     * @return
     *     The currentTs
     */
    public long getCurrentTs() {
        return currentTs;
    }

    /**
     * 
     * @param currentTs
     *     The currentTs
     */
    public void setCurrentTs(long currentTs) {
        this.currentTs = currentTs;
    }

    /**
     * With an int argument, such as setTempDataMax(40), this overload runs and stores 40.0. Both
     * overloads write the single tempDataMax field.
     */
    public void setTempDataMax(int i) {
        this.tempDataMax = i;
    }

}
