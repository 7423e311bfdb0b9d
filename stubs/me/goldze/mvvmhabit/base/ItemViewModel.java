// Stand-in for the MVVM framework fork me.goldze.mvvmhabit (served by no registry), written from its callers.
package me.goldze.mvvmhabit.base;

/**
 * View model of one list item; it keeps the view model of the page that holds the list.
 */
public class ItemViewModel<VM extends BaseViewModel> {
    private final VM parentViewModel;

    public ItemViewModel(VM viewModel) {
        this.parentViewModel = viewModel;
    }

    public VM getParentViewModel() {
        return parentViewModel;
    }
}
