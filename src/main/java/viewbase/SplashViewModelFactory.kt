package viewbase

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import repository.ContentRepository
import app.viewmodel.PageDetailViewModel

class SplashViewModelFactory(private val repository: BaseRepository) :
    ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(PageDetailViewModel::class.java)) {
            // The repository is cast to ContentRepository, so a BaseRepository that is not one
            // throws ClassCastException here.
            return PageDetailViewModel(repository as ContentRepository) as T
        }
        throw IllegalArgumentException("------ViewModel Class not found!")
    }
}
