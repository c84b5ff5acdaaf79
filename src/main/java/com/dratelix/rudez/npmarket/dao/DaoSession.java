/*
 * Builds one session over a single Database that owns one DAO for each of five entity classes,
 * plus one identity-scope config per DAO. The constructor copies each DAO's config out of the
 * shared map, gives the copy the requested identity scope, builds the DAO on it and registers it
 * under its entity class. The getters then hand out those same DAO instances. clear() empties the
 * cached entities of all five scopes without touching the database.
 */
package com.dratelix.rudez.npmarket.dao;

import com.dratelix.rudez.npmarket.sqlite.entity.IProductTable;
import com.dratelix.rudez.npmarket.sqlite.entity.SaleDetailTable;
import com.dratelix.rudez.npmarket.sqlite.entity.StallConfigTable;
import com.dratelix.rudez.npmarket.sqlite.entity.StallTable;
import com.dratelix.rudez.npmarket.sqlite.entity.WorkUserTable;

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

    /**
     * Per-session copies of the map's configs, each holding this session's identity scope; clear()
     * works on these, not on the map entries.
     */
    private final DaoConfig iProductTableDaoConfig;
    private final DaoConfig saleDetailTableDaoConfig;
    private final DaoConfig stallConfigTableDaoConfig;
    private final DaoConfig stallTableDaoConfig;
    private final DaoConfig workUserTableDaoConfig;

    private final IProductTableDao iProductTableDao;
    private final SaleDetailTableDao saleDetailTableDao;
    private final StallConfigTableDao stallConfigTableDao;
    private final StallTableDao stallTableDao;
    private final WorkUserTableDao workUserTableDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // get returns null when the map has no entry for the DAO class, and clone() then throws
        // NullPointerException. Cloning means the scope set on the next line is held by this
        // session's copy rather than by the map's shared entry.
        iProductTableDaoConfig = daoConfigMap.get(IProductTableDao.class).clone();
        iProductTableDaoConfig.initIdentityScope(type);

        saleDetailTableDaoConfig = daoConfigMap.get(SaleDetailTableDao.class).clone();
        saleDetailTableDaoConfig.initIdentityScope(type);

        stallConfigTableDaoConfig = daoConfigMap.get(StallConfigTableDao.class).clone();
        stallConfigTableDaoConfig.initIdentityScope(type);

        stallTableDaoConfig = daoConfigMap.get(StallTableDao.class).clone();
        stallTableDaoConfig.initIdentityScope(type);

        workUserTableDaoConfig = daoConfigMap.get(WorkUserTableDao.class).clone();
        workUserTableDaoConfig.initIdentityScope(type);

        // Built only after every config has its identity scope, since each DAO receives its config
        // here. Passing this links each DAO back to the session.
        iProductTableDao = new IProductTableDao(iProductTableDaoConfig, this);
        saleDetailTableDao = new SaleDetailTableDao(saleDetailTableDaoConfig, this);
        stallConfigTableDao = new StallConfigTableDao(stallConfigTableDaoConfig, this);
        stallTableDao = new StallTableDao(stallTableDaoConfig, this);
        workUserTableDao = new WorkUserTableDao(workUserTableDaoConfig, this);

        // Keys are entity classes, not DAO classes, so session-level calls that take an entity or
        // its class are routed to the matching DAO through this table.
        registerDao(IProductTable.class, iProductTableDao);
        registerDao(SaleDetailTable.class, saleDetailTableDao);
        registerDao(StallConfigTable.class, stallConfigTableDao);
        registerDao(StallTable.class, stallTableDao);
        registerDao(WorkUserTable.class, workUserTableDao);
    }
    
    /**
     * Drops cached entity objects from all five identity scopes; rows in the database are
     * untouched.
     */
    public void clear() {
        iProductTableDaoConfig.clearIdentityScope();
        saleDetailTableDaoConfig.clearIdentityScope();
        stallConfigTableDaoConfig.clearIdentityScope();
        stallTableDaoConfig.clearIdentityScope();
        workUserTableDaoConfig.clearIdentityScope();
    }

    /**
     * Each getter returns the single DAO made in the constructor, so repeated calls share one
     * instance and its identity scope.
     */
    public IProductTableDao getIProductTableDao() {
        return iProductTableDao;
    }

    public SaleDetailTableDao getSaleDetailTableDao() {
        return saleDetailTableDao;
    }

    public StallConfigTableDao getStallConfigTableDao() {
        return stallConfigTableDao;
    }

    public StallTableDao getStallTableDao() {
        return stallTableDao;
    }

    public WorkUserTableDao getWorkUserTableDao() {
        return workUserTableDao;
    }

}
