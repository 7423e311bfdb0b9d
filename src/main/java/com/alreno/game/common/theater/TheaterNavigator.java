package com.alreno.game.common.theater;

/**
 * The deep links' way to the theater service.
 */
public class TheaterNavigator {

    public static ITheaterService getInstance() {
        return ITheaterService.getInstance();
    }
}
