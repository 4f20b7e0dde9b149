/*
 * Callback that receives a loaded list of mosques on success.
 */
package com.talsarel.mufti.utils;

import com.talsarel.mufti.model.Mosque;

import java.util.List;

public interface MosqueLoadingListener {
    void success(List<Mosque> mosques);
}
