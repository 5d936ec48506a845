/*
 * Gives callers one shared entry point to LocalScreen storage: a lazily built singleton holds a
 * single LocalScreenDao and passes each list, add, update and delete call straight to it.
 */
package fr.brivevio.procaisse.services;

import fr.brivevio.procaisse.dao.entities.LocalScreen;
import fr.brivevio.procaisse.dao.impl.LocalScreenDao;

import java.util.List;

public class LocalScreenService {

    private static LocalScreenService instance;

    private final LocalScreenDao mLocalScreenDao;

    /**
     * The private constructor is the only place the DAO is created, so every caller shares the one
     * made here.
     */
    private LocalScreenService() {
        mLocalScreenDao = new LocalScreenDao();
    }

    public static synchronized LocalScreenService getInstance() {
        if (instance == null) {
            instance = new LocalScreenService();
        }
        return instance;
    }

    public List<LocalScreen> getScreens() {
        return mLocalScreenDao.getScreens();
    }

    public void addScreen(LocalScreen mLocalScreen) {
        mLocalScreenDao.addLocalScreen(mLocalScreen);
    }

    public void updateScreen(LocalScreen mLocalScreen) {
        mLocalScreenDao.updateScreen(mLocalScreen);
    }

    public void deleteScreen(LocalScreen mLocalScreen) {
        mLocalScreenDao.deleteScreen(mLocalScreen);
    }
}
