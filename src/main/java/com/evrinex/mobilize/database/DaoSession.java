/*
 * Creates a database session that holds one DAO, for ErrorLog entities. The constructor prepares
 * that DAO's configuration and registers it, so generic session calls on ErrorLog objects reach
 * it.
 */
package com.evrinex.mobilize.database;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * {@inheritDoc}
 *
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final ErrorLogDao errorLogDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps the identity scope set up below on this session's own copy of the config.
        // If the map has no ErrorLogDao entry, get returns null and the clone call throws.
        DaoConfig errorLogDaoConfig = daoConfigMap.get(ErrorLogDao.class).clone();
        errorLogDaoConfig.initIdentityScope(type);

        errorLogDao = new ErrorLogDao(errorLogDaoConfig, this);

        registerDao(ErrorLog.class, errorLogDao);
    }

    public ErrorLogDao getErrorLogDao() {
        return errorLogDao;
    }

}
