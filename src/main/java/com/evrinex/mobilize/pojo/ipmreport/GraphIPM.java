/*
 * Bundles the values of one report: ids, model and stage names, lists of stages and actions, the
 * current risk index and level, chart points, disease thresholds, data quality details, gdd,
 * temperatureF, an insect-stage flag and message, colours and a last-updated string. The Parcel
 * constructor reads fields in the sequence writeToParcel writes them. Actions (ActionsIPM here),
 * stages, chart points and thresholds are each parcelled as their own types. When written, chart
 * data is cut to its last 365 entries, so a copy read back can hold fewer points than the
 * original.
 */
package com.evrinex.mobilize.pojo.ipmreport;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class GraphIPM implements Parcelable {

    public Integer reportStatus;
    public Integer viewId;
    public Integer ipmSettingId;
    public String modelType;
    public Integer modelId;
    public String modelName;
    public String currentStage;
    public String nextStage;
    public List<StageIPM> stages;
    public List<ActionsIPM> actions;
    public Double currentRiskIndex;
    public String currentRiskLevel;
    public Integer currentRiskLevelColor;
    public Integer headerColor;
    public List<RiskIndexIPM> chartData;
    public ThresholdsIPM diseaseThresholds;
    public String dataQuality;
    public Integer dataQualityDetailsId;
    public String dataQualityDetailsText;

    public Double gdd;
    public Double temperatureF;
    /**
     * A primitive boolean, so it is parcelled as a single byte rather than through writeValue.
     */
    public boolean isLastInsectStage;
    public String lastInsectStageMsg;

    public String reportLastUpdated;

    /**
     * Fields are read in the order they are written, not the order they are declared. Values read
     * with readInt or readDouble are never null afterwards, while values read with readValue can
     * come back null.
     */
    private GraphIPM(Parcel in) {
        reportStatus = in.readInt();
        viewId = in.readInt();
        ipmSettingId = in.readInt();
        modelType = in.readString();
        modelId = in.readInt();
        modelName = in.readString();
        currentStage = in.readString();
        nextStage = in.readString();
        stages = new ArrayList<>();
        in.readList(stages, StageIPM.class.getClassLoader());
        actions = new ArrayList<>();
        in.readList(actions, ActionsIPM.class.getClassLoader());
        currentRiskIndex = in.readDouble();
        currentRiskLevel = in.readString();
        currentRiskLevelColor = (Integer) in.readValue(Integer.class.getClassLoader());
        chartData = new ArrayList<>();
        in.readList(chartData, RiskIndexIPM.class.getClassLoader());
        diseaseThresholds = in.readParcelable(ThresholdsIPM.class.getClassLoader());
        dataQuality = in.readString();
        dataQualityDetailsId = (Integer) in.readValue(Integer.class.getClassLoader());
        dataQualityDetailsText = in.readString();
        gdd = (Double) in.readValue(Double.class.getClassLoader());
        temperatureF = (Double) in.readValue(Double.class.getClassLoader());
        // Any non-zero byte reads as true; writeToParcel only ever writes 0x01 or 0x00.
        isLastInsectStage = in.readByte() != 0x00;
        lastInsectStageMsg = in.readString();
        // headerColor is read here, after lastInsectStageMsg, because that is where writeToParcel
        // places it.
        headerColor = (Integer) in.readValue(Integer.class.getClassLoader());
        reportLastUpdated = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(reportStatus);
        dest.writeInt(viewId);
        dest.writeInt(ipmSettingId);
        dest.writeString(modelType);
        dest.writeInt(modelId);
        dest.writeString(modelName);
        dest.writeString(currentStage);
        dest.writeString(nextStage);
        dest.writeList(stages);
        dest.writeList(actions);
        dest.writeDouble(currentRiskIndex);
        dest.writeString(currentRiskLevel);
        dest.writeValue(currentRiskLevelColor);
        // only the most recent 365 days of chart data are parcelled
        if (chartData.size() > 365) {
            // subList is a view over the last 365 entries. With 400 entries it covers indices 35
            // to 399, so the 35 oldest entries are left out of the parcel, while chartData itself
            // still holds all 400.
            List<RiskIndexIPM> subsetChartData = chartData.subList(chartData.size() - 365, chartData.size());
            dest.writeList(subsetChartData);
        } else {
            dest.writeList(chartData);
        }
        // writeParcelable writes the class name before the object, so readParcelable can find
        // ThresholdsIPM's CREATOR through the class loader it is given; a null here is written as
        // null and read back as null.
        dest.writeParcelable(diseaseThresholds, flags);
        dest.writeString(dataQuality);
        dest.writeValue(dataQualityDetailsId);
        dest.writeString(dataQualityDetailsText);
        dest.writeValue(gdd);
        dest.writeValue(temperatureF);
        dest.writeByte((byte) (isLastInsectStage ? 0x01 : 0x00));
        dest.writeString(lastInsectStageMsg);
        dest.writeValue(headerColor);
        dest.writeString(reportLastUpdated);
    }

    public static final Creator<GraphIPM> CREATOR = new Creator<GraphIPM>() {
        @Override
        public GraphIPM createFromParcel(Parcel in) {
            return new GraphIPM(in);
        }

        @Override
        public GraphIPM[] newArray(int size) {
            return new GraphIPM[size];
        }
    };

    /**
     * Static nested class, like ActionDataIPM.ActionIPM, so it needs no enclosing instance.
     */
    public static class ActionsIPM implements Parcelable {
        public Integer actionId;
        public Integer iIpmSettingId;
        public String actionDate;
        public String notes;

        /**
         * Reads two ints and then two strings, matching writeToParcel.
         */
        private ActionsIPM(Parcel in) {
            actionId = in.readInt();
            iIpmSettingId = in.readInt();
            actionDate = in.readString();
            notes = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Null fields are written as 0 or as an empty string. After a round trip, a missing
            // actionId reads as 0 and missing notes read as "", never null.
            dest.writeInt(actionId != null ? actionId : 0);
            dest.writeInt(iIpmSettingId != null ? iIpmSettingId : 0);
            dest.writeString(actionDate != null ? actionDate : "");
            dest.writeString(notes != null ? notes : "");
        }

        public static final Creator<ActionsIPM> CREATOR = new Creator<ActionsIPM>() {
            @Override
            public ActionsIPM createFromParcel(Parcel in) {
                return new ActionsIPM(in);
            }

            @Override
            public ActionsIPM[] newArray(int size) {
                return new ActionsIPM[size];
            }
        };
    }

}
