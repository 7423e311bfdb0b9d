// Stand-in for the MVVM framework fork me.goldze.mvvmhabit (served by no registry), written from its callers.
package me.goldze.mvvmhabit.binding.command;

/**
 * A command's action, without arguments.
 */
public interface BindingAction {
    void call();
}
