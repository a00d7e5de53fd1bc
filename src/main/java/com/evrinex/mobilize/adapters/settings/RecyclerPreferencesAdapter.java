/*
 * Builds a preferences screen in which position 0 is a language row and every later position is
 * one preference group from the list, shifted by one. Each group shows a heading and two to four
 * options, with the selected option ticked and tinted. A tap on an option's text or mark reports
 * the group, its unit position and the option number 1–4 to the listener. A tap on the language
 * row calls onLanguageClick. The adapter never changes a selection itself; it only forwards taps.
 */
package com.evrinex.mobilize.adapters.settings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evrinex.mobilize.R;
import com.evrinex.mobilize.util.AppPreferences;
import com.evrinex.mobilize.util.LogUtil;
import com.evrinex.mobilize.util.Util;

import java.util.List;
import java.util.Locale;

public class RecyclerPreferencesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Holds only the preference groups. The language row is not in it, so adapter position p maps
     * to list index p - 1.
     */
    private final List<PreferencesModel> list;
    private final OnPrefItemClickListener mOnPrefItemClickListener;
    /* Constructor to get the data and hold adapter on click event */
    public RecyclerPreferencesAdapter(List<PreferencesModel> list, OnPrefItemClickListener onPrefItemClickListener) {
        this.list = list;
        mOnPrefItemClickListener = onPrefItemClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 0, given only to position 0 by getItemViewType, inflates the language row; any
        // other type gets the option-group layout.
        if (viewType == 0){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.preferences_text_view, parent, false);
            return new SettingsHolder(view);
        } else{
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.preferences_items, parent, false);
            return new PreferencesHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int selectedPosition;
        if(position != 0){
            // For example, adapter position 3 binds list item 2. The cast holds because every
            // non-zero position is type 1.
            PreferencesModel preferencesModel = list.get(position - 1);
            PreferencesHolder mHolder = (PreferencesHolder) holder;
            // The list needs at least two entries, since the first two are read without a size
            // check.
            List<String> needList = preferencesModel.getList();
            mHolder.heading.setText(preferencesModel.getName());
            mHolder.firstRadioText.setText(needList.get(0));
            mHolder.secondRadioText.setText(needList.get(1));
            // Visibility of the third and fourth options is set both ways on every bind. This way
            // a recycled holder that last showed four options hides the extras for a smaller
            // group. For example, size 3 shows the third option and hides the fourth.
            if (needList.size() > 2 ){
                mHolder.thirdRadioText.setVisibility(View.VISIBLE);
                mHolder.thirdRadioBtn.setVisibility(View.VISIBLE);
                mHolder.thirdRadioText.setText(needList.get(2));
                if (needList.size() > 3){
                    mHolder.fourthRadioText.setVisibility(View.VISIBLE);
                    mHolder.fourthRadioBtn.setVisibility(View.VISIBLE);
                    mHolder.fourthRadioText.setText(needList.get(3));
                } else{
                    mHolder.fourthRadioText.setVisibility(View.GONE);
                    mHolder.fourthRadioBtn.setVisibility(View.GONE);
                }
            } else{
                mHolder.thirdRadioText.setVisibility(View.GONE);
                mHolder.thirdRadioBtn.setVisibility(View.GONE);
                mHolder.fourthRadioText.setVisibility(View.GONE);
                mHolder.fourthRadioBtn.setVisibility(View.GONE);
            }
            // Only the values 1–4 call setColor; any other value skips the recolouring step for
            // this bind.
            selectedPosition = preferencesModel.getSelectedPosition();
            switch (selectedPosition){
                case 1:
                    setColor(mHolder, 1);
                    break;
                case 2:
                    setColor(mHolder, 2);
                    break;
                case 3:
                    setColor(mHolder, 3);
                    break;
                case 4:
                    setColor(mHolder, 4);
                    break;
            }
        } else{
            SettingsHolder settingsHolder = (SettingsHolder) holder;
            // The stored "lang" code, defaulting to "en", is turned into a Locale. Its display
            // name, written in the device's default locale, is what gets shown.
            Locale loc = new Locale(AppPreferences.getInstance(holder.itemView.getContext()).getPreference("lang", "en"));
            settingsHolder.languageText.setText(loc.getDisplayName());
        }

    }

    @Override
    public int getItemCount() {
        // One extra item for the language row, so an empty list still shows that row.
        return list.size() + 1;
    }


    /* Custom Holder  */
    private class PreferencesHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        final TextView heading;
        final TextView firstRadioBtn;
        final TextView secondRadioBtn;
        final TextView thirdRadioBtn;
        final TextView fourthRadioBtn;
        final TextView firstRadioText;
        final TextView secondRadioText;
        final TextView thirdRadioText;
        final TextView fourthRadioText;

        PreferencesHolder(View itemView) {
            super(itemView);
            heading             =   itemView.findViewById(R.id.heading)              ;
            firstRadioBtn       =   itemView.findViewById(R.id.first_radio_btn)      ;
            secondRadioBtn      =   itemView.findViewById(R.id.second_radio_btn)     ;
            thirdRadioBtn       =   itemView.findViewById(R.id.third_radio_btn)      ;
            fourthRadioBtn      =   itemView.findViewById(R.id.fourth_radio_btn)     ;
            firstRadioText      =   itemView.findViewById(R.id.first_radio_text)     ;
            secondRadioText     =   itemView.findViewById(R.id.second_radio_text)    ;
            thirdRadioText      =   itemView.findViewById(R.id.third_radio_text)     ;
            fourthRadioText     =   itemView.findViewById(R.id.fourth_radio_text)    ;

            firstRadioText.setOnClickListener(this);
            secondRadioText.setOnClickListener(this);
            thirdRadioText.setOnClickListener(this);
            fourthRadioText.setOnClickListener(this);

            // Each mark gets the same listener as its text, so tapping either one reports the same
            // option number.
            itemView.findViewById(R.id.first_radio_btn).setOnClickListener(this);
            itemView.findViewById(R.id.second_radio_btn).setOnClickListener(this);
            itemView.findViewById(R.id.third_radio_btn).setOnClickListener(this);
            itemView.findViewById(R.id.fourth_radio_btn).setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int adapterPosition=getAdapterPosition();
            LogUtil.e("Adapter Position", ""+adapterPosition);
            if (adapterPosition==RecyclerView.NO_POSITION)
                return;
            // Removes the language-row offset; for example, a tap in adapter row 2 reads list item
            // 1.
            int list_position=adapterPosition-1;
            switch (v.getId()){
                case R.id.first_radio_text:
                case R.id.first_radio_btn:
                    // The second argument is the model's unit position, not the adapter position,
                    // and the third is the option number.
                    mOnPrefItemClickListener.onClick(list.get(list_position), list.get(list_position).getUnitPosition(), 1);
                    break;
                case R.id.second_radio_text:
                case R.id.second_radio_btn:
                    mOnPrefItemClickListener.onClick(list.get(list_position), list.get(list_position).getUnitPosition(), 2);
                    break;
                case R.id.third_radio_text:
                case R.id.third_radio_btn:
                    mOnPrefItemClickListener.onClick(list.get(list_position), list.get(list_position).getUnitPosition(), 3);
                    break;
                case R.id.fourth_radio_text:
                case R.id.fourth_radio_btn:
                    mOnPrefItemClickListener.onClick(list.get(list_position), list.get(list_position).getUnitPosition(), 4);
                    break;
            }
        }
    }

    /* method to setColor */
    private void setColor(PreferencesHolder holder, int position) {
        // Exactly one option, the one equal to position, gets the tick plus header_green on both
        // its mark and its text. The others get the empty mark and next_icon_dark. For example,
        // position 2 ticks only the second option.
        holder.firstRadioBtn.setText(position == 1 ? R.string.radio_tick : R.string.radio_empty);
        holder.firstRadioBtn.setTextColor(Util.setColor(position == 1 ? R.color.header_green: R.color.next_icon_dark));
        holder.firstRadioText.setTextColor(Util.setColor(position == 1 ? R.color.header_green : R.color.next_icon_dark));
        holder.secondRadioBtn.setText(position == 2 ? R.string.radio_tick : R.string.radio_empty);
        holder.secondRadioBtn.setTextColor(Util.setColor(position == 2 ? R.color.header_green : R.color.next_icon_dark));
        holder.secondRadioText.setTextColor(Util.setColor(position == 2 ? R.color.header_green : R.color.next_icon_dark));
        holder.thirdRadioBtn.setText(position == 3 ? R.string.radio_tick : R.string.radio_empty);
        holder.thirdRadioBtn.setTextColor(Util.setColor(position == 3 ? R.color.header_green : R.color.next_icon_dark));
        holder.thirdRadioText.setTextColor(Util.setColor(position == 3 ? R.color.header_green : R.color.next_icon_dark));
        holder.fourthRadioBtn.setText(position == 4 ? R.string.radio_tick : R.string.radio_empty);
        holder.fourthRadioBtn.setTextColor(Util.setColor(position == 4 ? R.color.header_green : R.color.next_icon_dark));
        holder.fourthRadioText.setTextColor(Util.setColor(position == 4 ? R.color.header_green : R.color.next_icon_dark));
    }

    /* Settings holder  */
    private class SettingsHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        final TextView languageText;
        SettingsHolder(View itemView) {
            super(itemView);
            languageText        =   itemView.findViewById(R.id.preferences_text_view_value);
            // The whole row is clickable, and the click ignores the adapter position.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            mOnPrefItemClickListener.onLanguageClick();
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0)
            return 0;
        return 1;
    }

    /* interface for callback on item click */
    public interface OnPrefItemClickListener{
        /**
         * layoutPosition receives the model's unit position, and position receives the option
         * number 1–4.
         */
        void onClick(PreferencesModel model, int layoutPosition, int position);
        void onLanguageClick();
    }

}
