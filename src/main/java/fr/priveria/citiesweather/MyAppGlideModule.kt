/*
 * Declares the application Glide module, which Glide's annotation processing needs to generate its
 * API.
 */
package fr.priveria.citiesweather

import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.module.AppGlideModule

@GlideModule
class MyAppGlideModule : AppGlideModule()
