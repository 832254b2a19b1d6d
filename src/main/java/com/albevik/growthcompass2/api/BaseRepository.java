package com.albevik.growthcompass2.api;

import com.alnora.baselibrary.network.RetrofitManager;
import com.albevik.growthcompass2.service.ApiService;

/**
 * The field initializer runs for each instance, so every repository creates its own service.
 */
public class BaseRepository {
    // API service shared by all repositories
    ApiService service = RetrofitManager.createService(ApiService.class);

}
