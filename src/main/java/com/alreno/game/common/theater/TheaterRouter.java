package com.alreno.game.common.theater;

/**
 * The main screen's way to the theater service.
 */
public class TheaterRouter {

    public static ITheaterService getInstance() {
        return ITheaterService.getInstance();
    }
}
