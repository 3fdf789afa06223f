package shared

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import imagecrop.navigation.imageCropScreen

/**
 * Screens opened from more than one graph (the image crop screen, used by the image and canvas
 * editors), registered once at the root of the host.
 */
fun NavGraphBuilder.sharedScreen(navController: NavController) {
    imageCropScreen(navController, navController::navigateUp)
}
