package com.renvatro.android.smartpanicsNG.features.connection.connectionfirststep

import com.renvatro.android.smartpanicsNG.domain.provider.Provider

/**
 * Called by ImageProviderAdapter when the user taps a provider's image.
 */
interface ImageProviderInterface {
    fun onSelect(provider: Provider)
}
