/*
 * Orders mosques by ascending distance, so a sort with it puts the nearest first; equal distances
 * return zero.
 */
package com.talsarel.mufti.utils;

import com.talsarel.mufti.model.Mosque;

import java.util.Comparator;

public class MosqueComparator implements Comparator<Mosque> {
    @Override
    public int compare(Mosque o1, Mosque o2) {
        if (o1.getDistance() < o2.getDistance()) {
            return -1;
        } else if (o1.getDistance() > o2.getDistance()) {
            return 1;
        }
        return 0;
    }
}
