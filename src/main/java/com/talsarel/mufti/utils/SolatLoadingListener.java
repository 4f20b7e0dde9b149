/*
 * Callback that receives the loaded prayer-time entries on success.
 */
package com.talsarel.mufti.utils;

import com.talsarel.mufti.model.Solat;

import java.util.List;

public interface SolatLoadingListener {
    void success(List<Solat> solats);
}
