/*
 * Builds an AdminViewModel from an ApiService for ViewModelProvider. Requests for AdminViewModel
 * or any of its supertypes get one, and any other class throws IllegalArgumentException.
 */
package viewbase

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import api.ApiService
import app.viewmodel.AdminViewModel

class RepositoryViewModelFactory(private val repository: ApiService) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(AdminViewModel::class.java)) {
            return AdminViewModel(repository) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
