package app.binding

/** What a view model is bound to once built (BaseViewModel.binding); nothing reads it yet. */
class ViewModelBinding
