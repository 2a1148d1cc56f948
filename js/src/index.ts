export * from './action-secret';
export * from './github-resource';
