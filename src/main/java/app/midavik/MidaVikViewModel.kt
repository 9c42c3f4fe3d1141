/*
 * An empty AndroidViewModel that the fragment obtains; it holds no state and no logic.
 */
package app.midavik

import android.app.Application
import androidx.lifecycle.AndroidViewModel

class MidaVikViewModel(application: Application) : AndroidViewModel(application) {

}
