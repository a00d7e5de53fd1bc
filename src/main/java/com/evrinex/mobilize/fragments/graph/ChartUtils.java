/*
 * Groups small types used by the charts; the class itself holds no state or methods.
 */
package com.evrinex.mobilize.fragments.graph;

/**
 * Types shared by the canvas charts: a chart point and the label and separator choices of an axis.
 */
public class ChartUtils {

    /**
     * A chart point: key is the value drawn on the y axis, value its position on the x axis.
     */
    public static class Entry<K, V> {
        /**
         * Both parts are final, so an Entry never changes after it is built.
         */
        private final K key;
        private final V value;

        public Entry(K key, V value) {
            this.key = key;
            this.value = value;
        }

        public K getKey() {
            return key;
        }

        public V getValue() {
            return value;
        }
    }

    public enum Align {LEFT, RIGHT, CENTER, BOTTOM}

    public enum UnitSeperator {NONE, CIRCLE, SQUARE, RECTANGLE, ROUND_RECT}
}
